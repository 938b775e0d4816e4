/*
 * An immutable pair: an a0_2 and a j0.f, each fixed once by the constructor.
 */
package D;

/**
 * Holds the two values it is built from.
 */
public final class B_2 {
   public final a0_2 a;
   public final j0.f b;

   public B_2(a0_2 first, j0.f second) {
      this.a = first;
      this.b = second;
   }
}
