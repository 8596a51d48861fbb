package unnamed;

/**
 * A layer of the map that elements belong to.
 */
public class Layer {
}
