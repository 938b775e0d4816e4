/*
 * Helpers for walking the layout tree one chain at a time. A MutableVector serves as a stack
 * holding the outer ends of the chains still to visit.
 */
package layout;

import collection.MutableVector;

import java.util.ArrayList;

import node.Node;

public abstract class NodeChainUtils {

    // The layout node whose chain holds node: its child links end at the chain's coordinator.
    public static final LayoutNode layoutNodeFor(ModifierNode node) {
        // Starts from the node that sits in the chain, which is the delegating node for a
        // delegate, and follows child until it reaches the coordinator. The node must be in a
        // built chain, or the walk reaches a null child.
        Node current = ((Node) node).node;
        while (!(current instanceof NodeCoordinator)) {
            current = current.child;
        }
        return ((NodeCoordinator) current).layoutNode;
    }

    // Removes and returns the last node, or null when vector is null or empty.
    public static final Node pop(MutableVector vector) {
        if (vector == null || !vector.isNotEmpty()) {
            return null;
        }
        return (Node) vector.removeAt(vector.size - 1);
    }

    // Pushes the outer end of each child layout node's chain, last child first, so the first child
    // is popped first.
    public static final void pushTo(MutableVector stack, Node node) {
        ArrayList<LayoutNode> children = layoutNodeFor(node).children;
        for (int i = children.size() - 1; i >= 0; i--) {
            stack.add(children.get(i).nodes.head);
        }
    }
}
