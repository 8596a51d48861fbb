package unnamed;

/** Short text for a distance in meters. */
public class DistanceFormat {
	/** Whole meters below one kilometer, e.g. "730m", else kilometers with one decimal, "2.5km". */
	public static String format(float meters) {
		if (meters < 1000)
			return (int) (meters + 0.5f) + "m";
		// Rounded to tenths: 2449 m gives 24, shown as "2.4km".
		int tenths = (int) (meters / 100 + 0.5f);
		return tenths / 10 + "." + tenths % 10 + "km";
	}
}
