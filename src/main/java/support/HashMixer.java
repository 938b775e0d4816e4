/*
 * Boolean.hashCode gives 1231 for true and 1237 for false, and Long.hashCode XORs the long's two
 * halves. For example, mixBoolean(0, 31, true) = 1231 * 31 = 38161.
 */
package support;

// One data-class hashing step each: add the field's hash to acc, then multiply.
public abstract class HashMixer {
    public static final int mixBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    public static final int mixLong(int acc, int multiplier, long value) {
        return (acc + Long.hashCode(value)) * multiplier;
    }
}
