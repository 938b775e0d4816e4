package j0;

import java.util.Map;

/**
 * k() returns a z1.c_2, and i() returns an untyped Map.
 */
public interface v_2 {
   int f();

   int h();

   Map i();

   void j();

   z1.c_2 k();
}
