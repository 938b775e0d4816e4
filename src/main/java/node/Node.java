/*
 * Plain mutable fields that NodeChain, DelegatingNode and NodeChainUtils set and read; Node sets
 * none of the links itself.
 */
package node;

import layout.ModifierNode;

/**
 * One node of a layout node's chain. parent links lead outward, child links inward; kind bit 32
 * marks modifier-local nodes.
 */
public class Node implements ModifierNode {
    // A delegate's node is the delegating node that sits in the chain; any other node is itself.
    public Node node = this;
    /**
     * NodeChain sets this to true for every node it links, the coordinator included.
     */
    public boolean isAttached;
    public Node parent;
    public Node child;
    public int kindSet;
    // kindSet of this node and of every node after it along child.
    public int aggregateChildKindSet;
}
