/*
 * The constructor sets kindSet to 32, the bit Node reserves for modifier-local nodes, so any chain
 * that holds one carries 32 in its aggregate kinds.
 */
package layout;

import java.util.HashSet;

import modifier.ModifierLocalConsumer;

import node.Node;

/**
 * A modifier-local node: provider is the modifier it stands for, keys the keys it reads.
 */
public class ModifierLocalNode extends Node implements ModifierLocalConsumer {
    public Object provider;
    public final HashSet keys = new HashSet();

    public ModifierLocalNode() {
        this.kindSet = 32;
    }
}
