package unnamed;

/**
 * Stand-in for the program's hidden string table, which is not part of this project.
 * Each lookup answers a neutral marker made from the number alone; no text is kept here.
 */
public final class Messages {
    /**
     * Gets the string with the given number.
     * @param id int string number.
     * @return marker for that number.
     */
    public static String getString(final int id) {
        // Answers "#" followed by the number: 974 gives "#974".
        return "#" + id;
    }
}
