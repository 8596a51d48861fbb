package unnamed;

/**
 * Creator of shapes.
 */
public final class ModeFactory {
    /** Current mode. */
    public static byte mode = 0;
    
    /**
     * Provides Shape object of chosen type.
     * @param center GeoPoint center.
     * @param angle int rotation angle.
     * @param length float length multiplier.
     * @param orientation int orientation.
     * @param skew int skew.
     * @return Shape object for current mode.
     */
    public static Shape create(final GeoPoint center, final int angle,
            final float length, final int orientation, final int skew) {
        // A negative angle stays negative after the remainder, so -30 stays -30 and 370 becomes
        // 10.
        final int locAngle = angle % 360;
        // Any mode outside 1 to 3 yields a PlainShape, and PlainShape never receives the angle.
        switch (mode) {
            case 0:
            default:
                return new PlainShape(center, length, orientation, skew);
            case 1:
                return new RotatedShape(center, locAngle,
                        length, orientation, skew);
            case 2:
                return new ArcShape(center, locAngle,
                        length, orientation, skew);
            case 3:
                return new BeveledShape(center, locAngle,
                        length, orientation, skew);
        }
    }
    
    /**
     * Sets new mode.
     * @param newMode byte new mode.
     */
    public static void setMode(final byte newMode) {
        // No range check is made here; an out-of-range mode still makes create return a
        // PlainShape.
        mode = newMode;
    }
    
    /**
     * Gets current mode.
     * @return mode byte.
     */
    public static byte getMode() {
        return mode;
    }
    
    /**
     * Advances to next of the four modes, wrapping around.
     * @return new mode name.
     */
    public static String nextMode() {
        // The result stays in 0 to 3 only when the current mode is non-negative, since the public
        // field or setMode may hold another value. Labels.modeNames must have at least four
        // entries.
        mode = (byte) ((mode + 1) % 4);
        return Labels.modeNames[mode];
    }
}
