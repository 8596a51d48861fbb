package unnamed;

/** Turns screen points into latitude and longitude around the screen's center point. */
public class Projection {
	private final float centerLat, centerLon;
	private final int width, height;
	private float metersPerPixel;

	public Projection(float centerLat, float centerLon, float metersPerPixel, int width, int height) {
		this.centerLat = centerLat;
		this.centerLon = centerLon;
		this.metersPerPixel = metersPerPixel;
		this.width = width;
		this.height = height;
	}

	public void toGeo(int x, int y, GeoPoint p) {
		// Screen y grows downward, so rows below the center lie south. At 3 m a pixel, 100 rows
		// down is about 0.0027° south.
		p.latitude = (float) (centerLat - (y - height / 2) * metersPerPixel / GeoMath.METERS_PER_DEGREE);
		p.longitude = (float) (centerLon + (x - width / 2) * metersPerPixel
				/ (GeoMath.METERS_PER_DEGREE * Math.cos(Math.toRadians(centerLat))));
	}

	/** Multiplies the meters a pixel shows by factor: below 1 zooms in. */
	public void zoom(float factor) {
		metersPerPixel *= factor;
	}
}
