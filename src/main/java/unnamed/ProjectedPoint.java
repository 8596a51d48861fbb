/*
 * Point2 that can keep the index of the point it copies, plus a pivot element and coordinate
 * arrays stored by reference through setCoordinates.
 */
package unnamed;

public class ProjectedPoint extends Point2 {
    public Element pivot;
    public float[] coordsX, coordsY;
    
    public int index = -1;
    
    public ProjectedPoint(final float x, final float y) {
        super(x, y);
    }
    
    public ProjectedPoint(final Point2 pt, final int index) {
        super(pt.x, pt.y);
        // z is copied separately because the super call passes only x and y.
        this.z = pt.z;
        this.index = index;
    }
    
    public void setCoordinates(final Element pivot,
            final float[] coordsX, final float[] coordsY) {
        this.pivot = pivot;
        this.coordsX = coordsX;
        this.coordsY = coordsY;
    }
}
