/*
 * An immutable pair of a LayoutNode and an int zIndex that is kept apart from the node's own float
 * zIndex.
 */
package entries;

import layout.LayoutNode;

/**
 * A layout node with the z-index it is drawn at.
 */
public final class LayoutEntry {
    public final LayoutNode node;
    public final int zIndex;

    public LayoutEntry(LayoutNode node, int zIndex) {
        this.node = node;
        this.zIndex = zIndex;
    }
}
