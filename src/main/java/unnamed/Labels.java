package unnamed;

/**
 * Names shown for the modes.
 */
public final class Labels {
    /** Names of the four shape modes, in ModeFactory's order. */
    public static final String[] modeNames = {"Plain", "Rotated", "Arc", "Beveled"};
}
