/*
 * On construction, a LayoutNode adds itself to its parent's children and builds its own NodeChain
 * from the given nodes. Building a tree top-down therefore fills each children list in creation
 * order.
 */
package layout;

import chain.NodeChain;

import java.util.ArrayList;
import java.util.Comparator;

import node.Node;

public final class LayoutNode {
    // Lower zIndex first; equal ones keep their place order.
    public static final Comparator<LayoutNode> Z_COMPARATOR = (a, b) -> a.zIndex == b.zIndex ? Integer.compare(a.placeOrder, b.placeOrder) : Float.compare(a.zIndex, b.zIndex);
    public final LayoutNode parent;
    public final ArrayList<LayoutNode> children = new ArrayList<>();
    public final NodeChain nodes;
    public float zIndex;
    /**
     * Breaks zIndex ties in Z_COMPARATOR. Both values start at 0, so fresh nodes compare as equal;
     * nodes with zIndex 0 and placeOrder 3 and 2 put the placeOrder 2 node first.
     */
    public int placeOrder;

    public LayoutNode(LayoutNode parent, Node... nodes) {
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
        this.nodes = new NodeChain(this, nodes);
    }

    public final LayoutNode getParent() {
        return this.parent;
    }
}
