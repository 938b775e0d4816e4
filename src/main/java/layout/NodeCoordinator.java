/*
 * NodeChain creates exactly one per LayoutNode and marks it attached; layoutNodeFor walks the
 * child links down to it.
 */
package layout;

import node.Node;

/**
 * The innermost node of a chain; it knows the layout node that owns the chain.
 */
public final class NodeCoordinator extends Node {
    public final LayoutNode layoutNode;

    public NodeCoordinator(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }
}
