package unnamed;

/**
 * One entry of an entries message.
 */
public class DataFrame {
    /** Entry code. */
    public int code;
    /** Scale. */
    public float scale;
    /** Offset. */
    public float offset;
    /** Value. */
    public int value;
    /** Level. */
    public int level;
}
