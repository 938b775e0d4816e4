/*
 * A hand-rolled growable array. add doubles the capacity when it is full, removeAt shifts the
 * later elements left and clears the freed slot, and contains compares elements with equals,
 * matching null to null.
 */
package collection;

import java.util.Arrays;

/**
 * A growable array: content holds the first size elements.
 */
public final class MutableVector {
    public Object[] content;
    public int size;

    public MutableVector(Object[] content) {
        this.content = content;
    }

    public final boolean add(Object element) {
        if (this.size == this.content.length) {
            // A full zero-length array grows to 16; any other full array doubles, for example from
            // 16 to 32.
            this.content = Arrays.copyOf(this.content, Math.max(this.size * 2, 16));
        }
        this.content[this.size++] = element;
        return true;
    }

    public final Object removeAt(int index) {
        Object removed = this.content[index];
        System.arraycopy(this.content, index + 1, this.content, index, this.size - index - 1);
        // Clearing the vacated last slot drops the vector's reference to the element that moved
        // out of it.
        this.content[--this.size] = null;
        return removed;
    }

    public final boolean isNotEmpty() {
        return this.size != 0;
    }

    public final boolean contains(Object element) {
        for (int i = 0; i < this.size; i++) {
            if (this.content[i] == null ? element == null : this.content[i].equals(element)) {
                return true;
            }
        }
        return false;
    }
}
