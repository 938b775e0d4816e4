package layout;

/**
 * Implemented by node.Node; interfaces that only nodes implement extend it.
 */
public interface ModifierNode {
}
