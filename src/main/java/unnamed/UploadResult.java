/*
 * Splits a server answer at newlines into segment paths, kept with its way id.
 */
package unnamed;

import java.util.Vector;

/**
 * The server's answer for a way: one segment a line.
 */
public class UploadResult {
    public final int wayId;
    private final Vector segments = new Vector();

    public UploadResult(String response, int wayId) {
        this.wayId = wayId;
        int start = 0;
        while (start < response.length()) {
            // A final line without a newline still counts, and a trailing newline adds no empty
            // segment: "a\nb\n" gives two.
            int end = response.indexOf('\n', start);
            if (end < 0)
                end = response.length();
            segments.addElement(response.substring(start, end));
            start = end + 1;
        }
    }

    public String getPath(int segment) {
        return (String) segments.elementAt(segment);
    }
}
