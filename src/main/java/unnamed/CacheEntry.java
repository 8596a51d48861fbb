package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A cached image with the time it was last used.
 */
public class CacheEntry
{
	public final Image image;
	public long lastUsed;
	
	public CacheEntry(final Image image)
	{
		this.image = image;
		// A new entry counts as used at the moment it is made.
		this.lastUsed = System.currentTimeMillis();
	}
}
