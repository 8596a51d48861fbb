package unnamed;

/** A point on the earth, in degrees. */
public class GeoPoint {
	public float latitude;
	public float longitude;

	/**
	 * Starts at latitude 0, longitude 0.
	 */
	public GeoPoint() {
	}

	/** Values given in radians are turned into degrees. */
	public GeoPoint(float latitude, float longitude, boolean radians) {
		if (radians) {
			// Converted in double, then narrowed to float.
			latitude = (float) Math.toDegrees(latitude);
			longitude = (float) Math.toDegrees(longitude);
		}
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
