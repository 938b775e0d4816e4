/*
 * Holds one D.B_2, built once during class initialization from a0_2.m and f.k.
 */
package j0;

import D.a0_2;

public abstract class z_2 {
   public static final D.B_2 a;

   static {
      f second = f.k;
      a0_2 first = a0_2.m;
      a = new D.B_2(first, second);
   }
}
