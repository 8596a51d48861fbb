package unnamed;

/**
 * Shape with beveled corners.
 */
public class BeveledShape extends Shape {
    /** Creates shape, see Shape. */
    public BeveledShape(final GeoPoint center, final int angle, final float length,
            final int orientation, final int skew) {
        // Passes every value, angle included, to Shape unchanged.
        super(center, angle, length, orientation, skew);
    }
}
