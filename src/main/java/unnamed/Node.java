/*
 * Linked-list entry with a fixed index and tag and a changeable value; next stays null until set.
 */
package unnamed;

final class Node {
    public final int index;
    public final Object tag;
    public Object value;
    public Node next;

    public Node(final int index, final Object tag, final Object value) {
        this.index = index;
        this.tag = tag;
        this.value = value;
    }
}
