package j0;

import l0.Y_2;

public final class x_2 extends P.n_2 implements l0.p_2 {
   public kotlin.jvm.functions.Function1 u;

   @Override
   public final void q0(Y_2 node) {
      // u must be assigned before q0 runs, or this throws NullPointerException.
      this.u.invoke(node);
   }
}
