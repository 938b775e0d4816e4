/*
 * Comparator that asks a delegate first and, only on a tie, applies one of three fixed
 * tie-breakers chosen by variant; the one-argument constructor selects variant 1.
 */
package app.license2;

import java.util.Comparator;

import layout.LayoutNode;

import kotlin.comparisons.ComparisonsKt;

import entries.LayoutEntry;

public final class ChainedComparator implements Comparator {
    // Selects which tie-breaker is applied when the delegate reports equality.
    public final int variant;
    public final Comparator delegate;

    public ChainedComparator(Comparator comparator) {
        this.variant = 1;
        this.delegate = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        switch (this.variant) {
            case 0: {
                int result = this.delegate.compare(o1, o2);
                // Variant 0 expects Res values. With MbpsDescending as delegate, Res(50 mbps, 30
                // ms) and Res(50 mbps, 20 ms) tie, so the 20 ms one sorts first.
                return result == 0 ? ComparisonsKt.compareValues(Long.valueOf(((Res) o1).pingMs), Long.valueOf(((Res) o2).pingMs)) : result;
            }
            case 1: {
                int result = this.delegate.compare(o1, o2);
                if (result != 0) {
                    return result;
                }
                // The casts happen only on a tie, so the variant must match the element type or a
                // ClassCastException appears at the first tie.
                LayoutNode n1 = ((LayoutEntry) o1).node;
                LayoutNode n2 = ((LayoutEntry) o2).node;
                Comparator<LayoutNode> comparator = LayoutNode.Z_COMPARATOR;
                return comparator.compare(n1, n2);
            }
            default: {
                int result = this.delegate.compare(o1, o2);
                // Any variant other than 0 or 1 breaks ties by ascending zIndex.
                return result == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((LayoutEntry) o1).zIndex), Integer.valueOf(((LayoutEntry) o2).zIndex)) : result;
            }
        }
    }

    public ChainedComparator(Comparator comparator, int variant) {
        this.variant = variant;
        this.delegate = comparator;
    }
}
