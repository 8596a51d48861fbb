package unnamed;

/**
 * Writes error messages with the name of the class they come from.
 */
public class Logger
{
	/** Level at which errors are written. */
	public static final int ERROR = 1;
	
	private final String name;
	private final int level;
	
	private Logger(final String name, final int level)
	{
		this.name = name;
		this.level = level;
	}
	
	public static Logger get(final Class source, final int level)
	{
		return new Logger(source.getName(), level);
	}
	
	public void error(final String message, final Throwable t)
	{
		// Loggers made with a level below ERROR write nothing.
		if(level >= ERROR)
		{
			// Only the throwable's toString is written, with no stack trace.
			System.err.println(name + ": " + message + ": " + t);
		}
	}
}
