/*
 * Checks that OnSizeChangedNode calls onSizeChanged only when a remeasured packed size differs
 * from the last one: remeasuring with 0, 5, 5, 7 reports just 5 and 7.
 */
package j0;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;

public class SizeChangedNodeTest {
    @Test
    public void notifiesOnlyOnAChangedSize() {
        List<Long> seen = new ArrayList<>();
        OnSizeChangedNode node = new OnSizeChangedNode();
        node.onSizeChanged = size -> {
            seen.add(((unit.PackedIntSize) size).packedValue);
            return Unit.INSTANCE;
        };
        node.onRemeasured(0L);
        node.onRemeasured(5L);
        node.onRemeasured(5L);
        node.onRemeasured(7L);
        assertEquals(List.of(5L, 7L), seen);
    }
}
