package unnamed;

/** Colors of the scale bar, by index. */
public class Strings {
	public static final int[] colors = new int[89];

	static {
		// Light backgrounds and dark marks, so both show on the map.
		for (int i = 0; i < colors.length; i++)
			colors[i] = 0xffffff;
		colors[1] = 0x000000; // count text
		colors[28] = 0x000000; // scale line
		colors[33] = 0x000000; // dot ring
		colors[34] = 0xffff00; // dot
		colors[35] = 0x000000; // dot text
	}
}
