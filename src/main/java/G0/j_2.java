package G0;

/**
 * A size packed into one long.
 */
public final class j_2 {
   public final long a;

   public j_2(long value) {
      this.a = value;
   }

   // Two packed sizes are equal when their longs are.
   public static final boolean a(long first, long second) {
      return first == second;
   }
}
