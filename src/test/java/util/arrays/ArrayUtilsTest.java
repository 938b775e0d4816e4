/*
 * Checks binary search over the first size elements. A hit gives its index, and a miss gives
 * -(insertion point) - 1: 4 in {1, 3, 5, 7} would go at 2, giving -3.
 */
package util.arrays;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayUtilsTest {
    @Test
    public void binarySearchFindsIndexOrNegativeInsertionPoint() {
        int[] ints = {1, 3, 5, 7};
        assertEquals(2, ArrayUtils.binarySearchInts(ints, 4, 5));
        assertEquals(-3, ArrayUtils.binarySearchInts(ints, 4, 4));
        assertEquals(-4, ArrayUtils.binarySearchInts(ints, 3, 7)); // only the first size elements count
        assertEquals(-1, ArrayUtils.binarySearchInts(ints, 0, 1));
        long[] longs = {-5L, 10L, 1L << 40};
        assertEquals(2, ArrayUtils.binarySearchLongs(longs, 3, 1L << 40));
        assertEquals(-2, ArrayUtils.binarySearchLongs(longs, 3, 0L));
    }
}
