package unnamed;

/** The area a scale bar is laid out in. */
public class ScaleSettings {
	private final int x1, x2, y1, y2;

	/**
	 * The order is left, right, top, bottom, not position and size.
	 */
	public ScaleSettings(int x1, int x2, int y1, int y2) {
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
	}

	public int getX1() {
		return x1;
	}

	public int getX2() {
		return x2;
	}

	public int getY1() {
		return y1;
	}

	public int getY2() {
		return y2;
	}
}
