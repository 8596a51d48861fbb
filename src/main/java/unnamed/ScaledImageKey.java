package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Key of a scaled copy of a source image object.
 */
public class ScaledImageKey extends CacheKey
{
	public ScaledImageKey(final Image source, final int width, final int height)
	{
		// Matches only for the same source object and the same size.
		super(source, width, height);
	}
}
