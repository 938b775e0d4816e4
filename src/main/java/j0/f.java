/*
 * Holds one shared instance in the static field k, created when the class loads.
 */
package j0;

public final class f {
   // The one instance that z_2.a is built from.
   public static final f k = new f();
}
