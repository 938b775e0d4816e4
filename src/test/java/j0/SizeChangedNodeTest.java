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
        y_2 node = new y_2();
        node.u = size -> {
            seen.add(((G0.j_2) size).a);
            return Unit.INSTANCE;
        };
        node.B(0L);
        node.B(5L);
        node.B(5L);
        node.B(7L);
        assertEquals(List.of(5L, 7L), seen);
    }
}
