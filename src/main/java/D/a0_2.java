/*
 * Has no state; m holds an instance created when the class is loaded.
 */
package D;

public final class a0_2 {
   // The one instance that j0.z_2.a is built from.
   public static final a0_2 m = new a0_2();
}
