/*
 * An immutable wrapper that lets a packed size travel as an object, as when OnSizeChangedNode
 * hands one to its callback.
 */
package unit;

/**
 * A size packed into one long.
 */
public final class PackedIntSize {
   public final long packedValue;

   public PackedIntSize(long packedValue) {
      this.packedValue = packedValue;
   }

   // Two packed sizes are equal when their longs are.
   public static final boolean sameSize(long first, long second) {
      return first == second;
   }
}
