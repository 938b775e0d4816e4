/*
 * Tracks modifier-local bookkeeping for an owner with four growable vectors, each backed by a
 * 16-slot array, and an invalidated flag. invalidate schedules one InvalidateRunnable on the
 * owner's pending list. The static collectSubtreeMatches searches the node tree below a node for
 * providers of a key.
 */
package modifier;

import collection.MutableVector;

import fallback.ModifierLocalFallback;

import java.util.HashSet;

import layout.DelegatingNode;
import layout.LayoutNode;
import layout.ModifierLocalNode;
import layout.ModifierOwner;
import layout.NodeChainUtils;

import locals.ModifierLocalProvider;

import node.Node;

import platform.Owner;

import support.InvalidateRunnable;

public final class ModifierLocalManager {
    public boolean invalidated;
    public final ModifierOwner owner;
    public final MutableVector observers;
    public final MutableVector readers;
    public final MutableVector nodes;
    public final MutableVector deferredKeys;

    public ModifierLocalManager(ModifierOwner owner) {
        // owner must be an Owner at runtime, since invalidate casts it to reach
        // pendingInvalidations.
        this.owner = owner;
        this.observers = new MutableVector(new ModifierLocalNode[16]);
        this.readers = new MutableVector(new ModifierLocalKey[16]);
        this.nodes = new MutableVector(new LayoutNode[16]);
        this.deferredKeys = new MutableVector(new ModifierLocalKey[16]);
    }

    // Walks the subtree below searchSubtree (kind bit 32) and collects the modifier-local nodes whose
    // provider is a ModifierLocalProvider and whose keys contain key; a branch is not descended further
    // once a consumer's fallback provides key itself.
    public static void collectSubtreeMatches(Node searchSubtree, ModifierLocalKey key, HashSet result) {
        Node root = searchSubtree.node;
        // Only attached nodes can be searched; failCheck is called otherwise.
        if (!root.isAttached) {
            ModifierLocalFallback.failCheck("visitSubtreeIf called on an unattached node");
            throw null;
        }
        MutableVector stack = new MutableVector(new Node[16]);
        Node child = root.child;
        // If root's own chain has no child, the search starts from whatever pushTo adds for root;
        // otherwise it starts at that child.
        if (child == null) {
            NodeChainUtils.pushTo(stack, root);
        } else {
            stack.add(child);
        }
        outer:
        while (stack.isNotEmpty()) {
            // Nodes are taken from the end of the stack, so the most recently pushed branch is
            // searched first.
            Node node = (Node) stack.removeAt(stack.size - 1);
            // A node whose aggregate kind set lacks bit 32 is not walked; only pushTo runs for it.
            if ((node.aggregateChildKindSet & 32) != 0) {
                for (Node c = node; c != null; c = c.child) {
                    if ((c.kindSet & 32) != 0) {
                        MutableVector branches = null;
                        Node current = c;
                        while (current != null) {
                            if (current instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer modifierLocalConsumer = (ModifierLocalConsumer) current;
                                if (modifierLocalConsumer instanceof ModifierLocalNode) {
                                    ModifierLocalNode modifierLocalNode = (ModifierLocalNode) modifierLocalConsumer;
                                    // A match is recorded before the provides check below, so a
                                    // node that both matches and provides key is still included;
                                    // the HashSet collapses duplicates.
                                    if (modifierLocalNode.provider instanceof ModifierLocalProvider && modifierLocalNode.keys.contains(key)) {
                                        result.add(modifierLocalConsumer);
                                    }
                                }
                                if (modifierLocalConsumer.getFallback().provides(key)) {
                                    // Jumping to outer skips pushTo for this node, so nothing
                                    // reached through it is searched; matches already recorded
                                    // stay in result.
                                    continue outer;
                                }
                            } else if ((current.kindSet & 32) != 0 && current instanceof DelegatingNode) {
                                // Uses the same delegate expansion as
                                // ModifierLocalConsumer.getValue: one bit-32 delegate is followed
                                // directly, and several are stacked on branches and taken back
                                // last-in first-out.
                                Node delegate = ((DelegatingNode) current).delegateHead;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 32) != 0) {
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (branches == null) {
                                                branches = new MutableVector(new Node[16]);
                                            }
                                            if (current != null) {
                                                branches.add(current);
                                                current = null;
                                            }
                                            branches.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            current = NodeChainUtils.pop(branches);
                        }
                    }
                }
            }
            // Queues the next nodes through pushTo; the search ends once the stack is empty.
            NodeChainUtils.pushTo(stack, node);
        }
    }

    public final void invalidate() {
        // While the flag is true, later calls add nothing. The contains check also keeps an equal
        // runnable from being queued twice.
        if (!this.invalidated) {
            this.invalidated = true;
            InvalidateRunnable runnable = new InvalidateRunnable(14, this);
            MutableVector vector = ((Owner) this.owner).pendingInvalidations;
            if (!vector.contains(runnable)) {
                vector.add(runnable);
            }
        }
    }
}
