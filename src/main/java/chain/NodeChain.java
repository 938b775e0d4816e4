/*
 * Builds the doubly linked chain of one layout node from the inside out. It starts at a new
 * NodeCoordinator and walks the array backwards, so each node's aggregateChildKindSet is computed
 * from the node inside it, which is already finished.
 */
package chain;

import layout.LayoutNode;
import layout.NodeCoordinator;

import node.Node;

/**
 * The nodes of one layout node, outermost first. head is the outer end, where the child links start,
 * so its aggregateChildKindSet covers the chain; coordinator is the inner end, where a walk from a
 * child layout node enters.
 */
public final class NodeChain {
    public final Node head;
    public final NodeCoordinator coordinator;

    // Links nodes, outermost first, in front of the coordinator and attaches them.
    public NodeChain(LayoutNode layoutNode, Node[] nodes) {
        Node next = this.coordinator = new NodeCoordinator(layoutNode);
        next.isAttached = true;
        // An empty array leaves head pointing at the coordinator itself.
        for (int i = nodes.length - 1; i >= 0; i--) {
            Node node = nodes[i];
            node.child = next;
            next.parent = node;
            node.aggregateChildKindSet = node.kindSet | next.aggregateChildKindSet;
            node.isAttached = true;
            next = node;
        }
        this.head = next;
    }
}
