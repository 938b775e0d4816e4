/*
 * Tests modifier-local lookup on small LayoutNode trees. getValue takes the value from the nearest
 * ancestor node that provides the key, or else the key's default. collectSubtreeMatches gathers
 * the nodes below a start node that read a key, without descending past a provider. invalidate
 * keeps at most one pending runnable on the Owner. local() builds every node, and its getFallback
 * decides whether the node provides.
 */
package modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import fallback.ModifierLocalFallback;
import java.util.HashSet;
import java.util.Set;
import layout.DelegatingNode;
import layout.LayoutNode;
import layout.ModifierLocalNode;
import locals.LocalValue;
import locals.ModifierLocalKeys;
import locals.ModifierLocalProvider;
import node.Node;
import org.junit.Test;
import platform.Owner;

public class ModifierLocalTest {
    static final ModifierLocalKey KEY = ModifierLocalKeys.KEY;

    // A modifier-local node that reads `reads`; with a value it also provides KEY through a ModifierLocalReader.
    static ModifierLocalNode local(ModifierLocalKey reads, LocalValue value) {
        ModifierLocalReader reader = new ModifierLocalReader();
        reader.node = new ModifierLocalProvider(() -> value);
        ModifierLocalNode node = new ModifierLocalNode() {
            @Override
            public ModifierLocalFallback getFallback() {
                // Without a value the fallback is EmptyModifierLocal, so the node provides
                // nothing. With a value it is the reader, whose provider returns that value.
                return value == null ? EmptyModifierLocal.INSTANCE : reader;
            }
        };
        // The node's provider is the reader's ModifierLocalProvider; the subtree test swaps it for
        // a plain string.
        node.provider = reader.node;
        // keys holds what the node reads, and the subtree walk matches on it.
        node.keys.add(reads);
        return node;
    }

    @Test
    public void nearestProvidingAncestorWinsElseKeyDefault() {
        LocalValue far = new LocalValue(), near = new LocalValue();
        LayoutNode root = new LayoutNode(null, local(KEY, far));
        // mid: a delegating node whose one delegate provides, then a consumer that provides nothing
        LayoutNode mid = new LayoutNode(root, new DelegatingNode(local(KEY, near)), local(KEY, null));
        ModifierLocalNode reader = local(KEY, new LocalValue());
        new LayoutNode(mid, reader);
        // Mid's delegated provider is nearer than root's, and mid's non-providing node does not
        // hide it.
        assertSame(near, reader.getValue(KEY));
        // No node provides a fresh key, so the value of its default factory comes back.
        assertEquals("default", reader.getValue(new ModifierLocalKey(() -> "default")));
        // a provider followed by a plain modifier still provides to the layout nodes below
        LocalValue shared = new LocalValue();
        ModifierLocalNode below = local(KEY, null);
        // A LayoutNode takes its parent first, then its nodes. The Node after the provider does
        // not hide it from the child.
        new LayoutNode(new LayoutNode(null, local(KEY, shared), new Node()), below);
        assertSame(shared, below.getValue(KEY));
    }

    @Test
    public void subtreeWalkCollectsMatchesAndStopsBelowAProvider() {
        ModifierLocalKey other = new ModifierLocalKey(() -> null);
        Node search = new Node();
        ModifierLocalNode top = local(KEY, null), stopper = local(KEY, new LocalValue());
        ModifierLocalNode a = local(KEY, null), b = local(KEY, null), deep = local(KEY, null);
        ModifierLocalNode readsOther = local(other, null), noProvider = local(KEY, null);
        noProvider.provider = "plain modifier";
        LayoutNode root = new LayoutNode(null, search, top);
        // stopper provides the key, so it is collected but the reader in its child layout is not.
        new LayoutNode(new LayoutNode(root, stopper), local(KEY, null));
        // The delegates a and b are collected. readsOther reads another key and noProvider has no
        // ModifierLocalProvider, so neither matches nor stops the walk, and deep is reached.
        new LayoutNode(new LayoutNode(root, new DelegatingNode(a, b), readsOther, noProvider), deep);
        HashSet result = new HashSet();
        ModifierLocalManager.collectSubtreeMatches(search, KEY, result);
        assertEquals(Set.of(top, stopper, a, b, deep), result);
    }

    @Test
    public void misuseFails() {
        ModifierLocalNode loose = local(KEY, null);
        // A node attached to no LayoutNode can be neither read from nor searched.
        assertThrows(IllegalStateException.class, () -> loose.getValue(KEY));
        assertThrows(IllegalStateException.class, () -> ModifierLocalManager.collectSubtreeMatches(loose, KEY, new HashSet()));
        // A reader whose node was never set fails too.
        assertThrows(IllegalStateException.class, () -> new ModifierLocalReader().getValue(new ModifierLocalKey(() -> null)));
    }

    @Test
    public void invalidateQueuesOneRunnableUntilItRuns() {
        Owner owner = new Owner();
        ModifierLocalManager manager = new ModifierLocalManager(owner);
        manager.invalidate();
        manager.invalidate();
        manager.invalidate();
        // Three calls queue a single runnable while it is pending.
        assertEquals(1, owner.pendingInvalidations.size);
        ((Runnable) owner.pendingInvalidations.content[0]).run();
        // Once that runnable has run, the next call queues another. The finished one stays in the
        // list, so the size is 2.
        manager.invalidate();
        assertEquals(2, owner.pendingInvalidations.size);
    }
}
