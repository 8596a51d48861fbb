package unnamed;

/**
 * Names the encoding of the resource files.
 */
public class CharsetProvider
{
	public static String getEncoding()
	{
		// Always UTF-8, the same encoding Uploader uses for request and answer bodies.
		return "UTF-8";
	}
}
