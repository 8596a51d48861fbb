package unnamed;

/**
 * Shape drawn as an arc.
 */
public class ArcShape extends Shape {
    /** Creates shape, see Shape. */
    public ArcShape(final GeoPoint center, final int angle, final float length,
            final int orientation, final int skew) {
        // Passes every value, angle included, to Shape unchanged.
        super(center, angle, length, orientation, skew);
    }
}
