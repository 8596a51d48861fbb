/*
 * Declares a single no-argument method, update, with no return value.
 */
package unnamed;

public interface Updatable
{
	public void update();
}
