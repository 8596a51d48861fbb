package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A map element read from map data: its position comes first in the stream.
 */
public class Element {
    public final byte type;
    public final Layer layer;
    public final byte[] loadedTiles;
    public final int loadedSize;
    public final boolean allowRetry;
    /** Position in degrees. */
    public final float latitude, longitude;

    /**
     * The stream must stand at the element's latitude; the other values are kept as given.
     */
    public Element(DataInputStream in, byte type, Layer layer,
                   byte[] loadedTiles, int loadedSize,
                   boolean allowRetry) throws IOException {
        this.type = type;
        this.layer = layer;
        this.loadedTiles = loadedTiles;
        this.loadedSize = loadedSize;
        this.allowRetry = allowRetry;
        // Two big-endian floats, latitude first; fewer than 8 bytes throws EOFException.
        latitude = in.readFloat();
        longitude = in.readFloat();
    }
}
