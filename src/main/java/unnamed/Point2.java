/*
 * Holds a point's x and y; z stays 0 until set.
 */
package unnamed;

public class Point2 {
    public float x, y, z;
    
    public Point2(final float x, final float y) {
        this.x = x;
        this.y = y;
    }
}
