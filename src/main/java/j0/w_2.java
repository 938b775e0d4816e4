package j0;

import java.util.Map;

public interface w_2 extends k_2 {
   /**
    * P forwards all four arguments unchanged to J and adds nothing.
    */
   default v_2 P(int first, int second, Map values, kotlin.jvm.functions.Function1 callback) {
      return this.J(first, second, values, callback);
   }

   v_2 J(int first, int second, Map values, kotlin.jvm.functions.Function1 callback);
}
