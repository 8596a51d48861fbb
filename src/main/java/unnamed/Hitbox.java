/*
 * Holds a box given by two GeoPoints, a kind code and a label; the constructor builds both points
 * from raw coordinates.
 */
package unnamed;

class Hitbox {
    public GeoPoint start;
    public GeoPoint end;
    public byte kind = 0;
    public String label;

    Hitbox(final float x1, final float y1, final float x2, final float y2, final int kind, final String label) {
        this.label = label;
        this.start = new GeoPoint(x1, y1, true);
        this.end = new GeoPoint(x2, y2, true);
        // The int kind is narrowed to a byte, keeping only its low 8 bits, so 300 is stored as 44.
        this.kind = (byte) kind;
    }
}
