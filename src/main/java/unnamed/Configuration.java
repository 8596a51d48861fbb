package unnamed;

/** Settings, read from the system properties with defaults. */
public class Configuration {
	/** Setting bits in hex; bit 60 on means metric units. */
	public static boolean isMetric(short bit) {
		// The default has only bit 60 on. The value parses as signed hex, so non-hex text, or
		// 8000000000000000 and above, throws NumberFormatException.
		return (Long.parseLong(get("unnamed.flags", "1000000000000000"), 16) >> bit & 1) != 0;
	}

	/** Address of the way server, ending in a slash. */
	public static String getBaseUrl() {
		return get("unnamed.baseUrl", "http://localhost:8088/");
	}

	public static String getUser() {
		return get("unnamed.user", "");
	}

	public static String getPassword() {
		return get("unnamed.password", "");
	}

	private static String get(String key, String defaultValue) {
		String value = System.getProperty(key);
		return value == null ? defaultValue : value;
	}
}
