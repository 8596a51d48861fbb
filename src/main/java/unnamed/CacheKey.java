package unnamed;

/**
 * Key of a cached image: keys of the same kind are equal when their source and size are.
 */
public abstract class CacheKey
{
	private final Object source;
	private final int width;
	private final int height;
	
	protected CacheKey(final Object source, final int width, final int height)
	{
		this.source = source;
		this.width = width;
		this.height = height;
	}
	
	public boolean equals(final Object o)
	{
		// Keys of different classes never match, even with equal fields.
		if(o == null || o.getClass() != getClass())
		{
			return false;
		}
		CacheKey other = (CacheKey)o;
		return source.equals(other.source) && width == other.width
				&& height == other.height;
	}
	
	public int hashCode()
	{
		// 961 is 31 squared, which spreads width and height apart. Source must not be null here or
		// in equals.
		return source.hashCode() + 31 * width + 961 * height;
	}
}
