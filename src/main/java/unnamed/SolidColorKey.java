package unnamed;

/**
 * Key of a one color image.
 */
public class SolidColorKey extends CacheKey
{
	public SolidColorKey(final int color, final int width, final int height)
	{
		// Boxed so that equal colors give equal keys and equal hash codes.
		super(new Integer(color), width, height);
	}
}
