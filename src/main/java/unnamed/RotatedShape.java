package unnamed;

/**
 * Rotated shape.
 */
public class RotatedShape extends Shape {
    /** Creates shape, see Shape. */
    public RotatedShape(final GeoPoint center, final int angle, final float length,
            final int orientation, final int skew) {
        super(center, angle, length, orientation, skew);
    }
}
