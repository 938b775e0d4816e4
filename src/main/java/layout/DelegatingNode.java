/*
 * Walks the delegates backwards, so delegateHead ends up as the first one. It points each
 * delegate's node at this node and ORs the delegates' kind bits into this node's kindSet.
 */
package layout;

import node.Node;

/**
 * A chain node that hands its work to delegates, linked from delegateHead along child.
 */
public class DelegatingNode extends Node {
    public Node delegateHead;

    public DelegatingNode(Node... delegates) {
        for (int i = delegates.length - 1; i >= 0; i--) {
            Node delegate = delegates[i];
            delegate.node = this;
            delegate.child = this.delegateHead;
            this.delegateHead = delegate;
            this.kindSet |= delegate.kindSet;
        }
    }
}
