/*
 * For example, mixInt(5, 1, 31) gives (1 + 5) * 31 = 186, and an overflow wraps as int arithmetic
 * does.
 */
package hashing;

// One data-class hashing step: add value to acc, then multiply.
public abstract class HashCombine {
    public static final int mixInt(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }
}
