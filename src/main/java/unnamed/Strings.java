package unnamed;

/** Colors of the scale bar, by index. */
public class Strings {
	public static final int[] strings = new int[89];

	static {
		// Light backgrounds and dark marks, so both show on the map.
		for (int i = 0; i < strings.length; i++)
			strings[i] = 0xffffff;
		strings[1] = 0x000000; // count text
		strings[28] = 0x000000; // scale line
		strings[33] = 0x000000; // dot ring
		strings[34] = 0xffff00; // dot
		strings[35] = 0x000000; // dot text
	}
}
