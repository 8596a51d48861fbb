package unnamed;

/**
 * Shape placed at a center point.
 */
public abstract class Shape {
    /** Center. */
    public final GeoPoint center;
    /** Rotation angle. */
    public final int angle;
    /** Length multiplier. */
    public final float length;
    /** Orientation. */
    public final int orientation;
    /** Skew. */
    public final int skew;
    
    /**
     * Creates shape.
     * @param center GeoPoint center.
     * @param angle int rotation angle.
     * @param length float length multiplier.
     * @param orientation int orientation.
     * @param skew int skew.
     */
    protected Shape(final GeoPoint center, final int angle, final float length,
            final int orientation, final int skew) {
        // All values are stored as given. The center is shared with the caller, so later changes
        // to it move the shape.
        this.center = center;
        this.angle = angle;
        this.length = length;
        this.orientation = orientation;
        this.skew = skew;
    }
}
