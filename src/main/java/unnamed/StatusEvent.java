package unnamed;

/**
 * Position and motion reported by a status message.
 */
public class StatusEvent {
    /** Longitude in degrees. */
    public final float lon;
    /** Latitude in degrees. */
    public final float lat;
    /** Vertical accuracy. */
    public final float vertAccuracy;
    /** Velocity. */
    public final float velocity;
    /** Heading in degrees. */
    public final float heading;
    /** Severity. */
    public final short severity;
    /** Time of reception in milliseconds. */
    public final long time;
    
    /**
     * Creates event.
     * @param lon float longitude.
     * @param lat float latitude.
     * @param vertAccuracy float vertical accuracy.
     * @param velocity float velocity.
     * @param heading float heading.
     * @param severity short severity.
     * @param time long time.
     */
    public StatusEvent(final float lon, final float lat, final float vertAccuracy,
            final float velocity, final float heading, final short severity, final long time) {
        // Arguments come longitude first, unlike GeoPoint, which takes latitude first. All fields
        // are final, so an event never changes after it is made.
        this.lon = lon;
        this.lat = lat;
        this.vertAccuracy = vertAccuracy;
        this.velocity = velocity;
        this.heading = heading;
        this.severity = severity;
        this.time = time;
    }
}
