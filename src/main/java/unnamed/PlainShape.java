package unnamed;

/**
 * Shape without rotation.
 */
public class PlainShape extends Shape {
    /**
     * Creates shape.
     * @param center GeoPoint center.
     * @param length float length multiplier.
     * @param orientation int orientation.
     * @param skew int skew.
     */
    public PlainShape(final GeoPoint center, final float length,
            final int orientation, final int skew) {
        // The angle is always 0 for this shape.
        super(center, 0, length, orientation, skew);
    }
}
