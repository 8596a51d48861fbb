/*
 * Declares one method, show, for objects that can display themselves.
 */
package unnamed;

public interface Showable {
  void show();
}
