package j0;

public final class y_2 extends P.n_2 implements l0.v_2 {
   public kotlin.jvm.functions.Function1 u;
   public long v;

   // Notifies the callback only when the value actually changed.
   @Override
   public final void B(long value) {
      if (!G0.j_2.a(this.v, value)) {
         this.u.invoke(new G0.j_2(value));
         // v is stored only after the callback, so a throwing callback leaves v unchanged.
         this.v = value;
      }

   }

   @Override
   public final boolean t0() {
      return true;
   }
}
