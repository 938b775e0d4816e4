/*
 * Checks ChainedComparator's variants: variant 0 chained after MbpsDescending over Res, and the
 * default variant and variant 2 over LayoutEntry. In each, ties under the given delegate are
 * broken by the variant's own fallback.
 */
package app.license2;

import static org.junit.Assert.assertEquals;

import entries.LayoutEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import layout.LayoutNode;
import org.junit.Test;

public class ChainedComparatorTest {
    @Test
    public void variantZeroSortsFastestFirstThenLowestPing() {
        Res slow = new Res("a", 10.0, 5L), fastLate = new Res("b", 50.0, 90L), fastEarly = new Res("c", 50.0, 20L);
        List<Res> list = new ArrayList<>(List.of(slow, fastLate, fastEarly));
        list.sort(new ChainedComparator(new MbpsDescending(), 0));
        // b and c tie at 50.0, so c with its 20 ms goes before b with 90 ms; a at 10.0 goes last.
        assertEquals(List.of(fastEarly, fastLate, slow), list);
    }

    @Test
    public void layoutVariantsBreakTiesByNodeOrderOrByZIndex() {
        LayoutNode low = new LayoutNode(null), high = new LayoutNode(null);
        // Only high gets zIndex 1 and both placeOrders stay 0, so Z_COMPARATOR puts low before
        // high and treats entries on the same node as equal.
        high.zIndex = 1f;
        LayoutEntry a = new LayoutEntry(high, 0), b = new LayoutEntry(low, 0), c = new LayoutEntry(low, 1), d = new LayoutEntry(high, -1);
        List<LayoutEntry> list = new ArrayList<>(List.of(a, b, c, d));
        // variant 1 (one-argument constructor): delegate first, then LayoutNode.Z_COMPARATOR
        list.sort(new ChainedComparator(Comparator.comparingInt(e -> ((LayoutEntry) e).zIndex)));
        // Sorting by the entries' zIndex gives d (-1), then a and b (0), then c (1); the a and b
        // tie goes to b, whose node is low.
        assertEquals(List.of(d, b, a, c), list);
        // variant 2: delegate first, then ascending zIndex
        list.sort(new ChainedComparator((x, y) -> LayoutNode.Z_COMPARATOR.compare(((LayoutEntry) x).node, ((LayoutEntry) y).node), 2));
        // The nodes' zIndex puts b and c (low) before d and a (high); within each pair, the
        // entries' zIndex orders b (0) before c (1) and d (-1) before a (0).
        assertEquals(List.of(b, c, d, a), list);
    }
}
