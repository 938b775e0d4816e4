package j0;

import java.util.Map;

/**
 * k() returns a Function1, and i() returns an untyped Map.
 */
public interface v_2 {
   int f();

   int h();

   Map i();

   void j();

   kotlin.jvm.functions.Function1 k();
}
