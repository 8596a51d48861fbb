package unnamed;

/** Distances on the earth. */
public class GeoMath {
	/** Meters in one degree of latitude. */
	public static final double METERS_PER_DEGREE = 6371000 * Math.PI / 180;

	/** Meters between two points, with the earth taken as flat around them. */
	public static float distance(GeoPoint p1, GeoPoint p2) {
		double dy = (p2.latitude - p1.latitude) * METERS_PER_DEGREE;
		// A degree of longitude shrinks by the cosine of the mean latitude: about 55,600 m at 60°.
		double dx = (p2.longitude - p1.longitude) * METERS_PER_DEGREE
				* Math.cos(Math.toRadians((p1.latitude + p2.latitude) / 2));
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
