/*
 * Gives a modifier node read access to modifier-local values. getValue searches upward: first the
 * rest of its own layout node's chain, then each ancestor layout node's chain. It asks every node
 * with kind bit 32 whether its fallback provides the key, and the first provider supplies the
 * value. If none does, the key's defaultFactory is invoked. getFallback defaults to
 * EmptyModifierLocal, so a consumer that keeps the default never provides anything.
 */
package modifier;

import chain.NodeChain;

import collection.MutableVector;

import fallback.ModifierLocalFallback;

import layout.DelegatingNode;
import layout.LayoutNode;
import layout.ModifierNode;
import layout.NodeChainUtils;

import node.Node;

public interface ModifierLocalConsumer extends ModifierLocalReadable, ModifierNode {

    // Looks for the nearest ancestor (kind bit 32) whose fallback provides key, else uses the key's default.
    @Override
    default Object getValue(ModifierLocalKey key) {
        // The node must be attached; otherwise ModifierLocalFallback.failUnattached is called
        // before any search.
        Node node = ((Node) this).node;
        boolean attached = node.isAttached;
        if (!attached) {
            ModifierLocalFallback.failUnattached("ModifierLocal accessed from an unattached node");
            throw null;
        }
        if (!attached) {
            throw new IllegalStateException("visitAncestors called on an unattached node".toString());
        }
        Node next = node.parent;
        LayoutNode layoutNode = NodeChainUtils.layoutNodeFor(this);
        while (layoutNode != null) {
            // A layout node whose head aggregate kind set lacks bit 32 is not walked; the search
            // moves on to its parent.
            if ((layoutNode.nodes.head.aggregateChildKindSet & 32) != 0) {
                for (; next != null; next = next.parent) {
                    if ((next.kindSet & 32) != 0) {
                        Node current = next;
                        MutableVector mutableVector = null;
                        while (current != null) {
                            if (current instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer modifierLocalConsumer = (ModifierLocalConsumer) current;
                                if (modifierLocalConsumer.getFallback().provides(key)) {
                                    return modifierLocalConsumer.getFallback().getValue(key);
                                }
                            } else if ((current.kindSet & 32) != 0 && current instanceof DelegatingNode) {
                                // Delegates with bit 32 are searched depth-first. With exactly
                                // one, the walk moves straight into it. With more, all go on
                                // mutableVector and are taken back last-in first-out, so for
                                // delegates A, B (no bit 32) and C, C is examined before A.
                                Node c = ((DelegatingNode) current).delegateHead;
                                int count = 0;
                                for (; c != null; c = c.child) {
                                    if ((c.kindSet & 32) != 0) {
                                        if (++count == 1) {
                                            current = c;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new MutableVector(new Node[16]);
                                            }
                                            if (current != null) {
                                                mutableVector.add(current);
                                                current = null;
                                            }
                                            mutableVector.add(c);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Reached whenever current gave no single delegate to follow; the loop
                            // ends when pop yields null.
                            current = NodeChainUtils.pop(mutableVector);
                        }
                    }
                }
            }
            layoutNode = layoutNode.getParent();
            if (layoutNode != null) {
                NodeChain chain = layoutNode.nodes;
                if (chain != null) {
                    // Continues the upward search from the parent's coordinator node.
                    next = chain.coordinator;
                    continue;
                }
            }
            next = null;
        }
        return key.defaultFactory.invoke();
    }

    default ModifierLocalFallback getFallback() {
        return EmptyModifierLocal.INSTANCE;
    }
}
