package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Caches scaled images and one color images.
 */
public class ImageCache
{
	private static final Logger log = Logger.get(ImageCache.class, 4);
	
	private static Hashtable cache = new Hashtable();
	private static long lastPurgeTime = 0;
	
	/**
	 * Null images are not cached; the image is returned so callers can chain it.
	 */
	public static Image put(final Image image, CacheKey key)
	{
		if(image != null)
		{
			cache.put(key, new CacheEntry(image));
		}
		return image;
	}
	
	public static Image getScaled(final Image source, final int newWidth,
									final int newHeight)
	{
		ScaledImageKey key = new ScaledImageKey(source, newWidth, newHeight);
		CacheEntry scaledInfo = (CacheEntry)cache.get(key);
		if(scaledInfo != null)
		{
			return touch(scaledInfo);
		}
		else
		{
			Image img = null;
			// A width of 0 yields null, which put does not cache, so nothing is stored for that
			// key.
			if(newWidth != 0)
			{
				img = ImageTools.scale(source, newWidth, newHeight);
			}
			return put(img, key);
		}
	}
	
	/**
	 * Adds a one color image to the cache or gets it from the cache (if 
	 * present). Note that the images are also deleted after the images are
	 * not used for some time.
	 * @param color
	 * @param width
	 * @param height
	 * @return the one color image of size width x height, or null if it
	 *         cannot be created
	 */
	public static Image getSolidColor(final int color, final int width,
										final int height)
	{
		// Only this method triggers the time-based purge, so scaled images are purged only while
		// solid colors are being requested.
		purgeIfDue();
		
		SolidColorKey key = new SolidColorKey(color, width, height);
		CacheEntry colorInfo = (CacheEntry)cache.get(key);
		if(colorInfo != null)
		{
			return touch(colorInfo);
		}
		else
		{
			final int numberOfPixels = width * height;
			int[] pixels = new int[numberOfPixels];
			int i = 0;
			while(i < numberOfPixels)
			{
				pixels[i++] = color;
			}
			Image image;
			try
			{
				// The alpha flag is true, so the alpha byte of color is kept in every pixel.
				image = Image.createRGBImage(pixels, width, height, true);
			}
			catch(Exception e)
			{
				log.error("Cannot create one color image", e);
				return null;
			}
			return put(image, key);
		}
	}
	
	/**
	 * Updates the <code>lastUsed</code> value for this cached image
	 * @param cacheInfo the cache entry
	 * @return the image
	 */
	public static Image touch(final CacheEntry cacheInfo)
	{
		cacheInfo.lastUsed = System.currentTimeMillis();
		return cacheInfo.image;
	}
	
	/**
	 * Deletes all cached images that have not been used during the last 30
	 * seconds, if the last purge was more than 30 seconds ago.
	 */
	public static void purgeIfDue()
	{
		// Math.abs also triggers a purge if the clock moved backwards.
		if(Math.abs(System.currentTimeMillis() - lastPurgeTime) > 30 * 1000)
		{
			purgeOlderThan(30 * 1000);
		}
	}
	
	public static void purgeOlderThan(final int dt)
	{
		// Keys are collected first and removed afterwards, so the Hashtable is not changed while
		// its keys are being enumerated.
		Vector obsoleteKeys = new Vector();
		final long now = System.currentTimeMillis();
		for(Enumeration keys = cache.keys(); keys.hasMoreElements();)
		{
			CacheKey key = (CacheKey)keys.nextElement();
			CacheEntry entry = (CacheEntry)cache.get(key);
			// An entry is dropped when its last use is more than dt milliseconds from now in
			// either direction.
			if(Math.abs(now - entry.lastUsed) > dt)
			{
				obsoleteKeys.addElement(key);
			}
		}
		
		while(!obsoleteKeys.isEmpty())
		{
			cache.remove(obsoleteKeys.firstElement());
			obsoleteKeys.removeElementAt(0);
		}
		
		lastPurgeTime = now;
	}
}
