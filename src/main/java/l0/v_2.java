package l0;

// A node told its new packed size through B.
public interface v_2 {
   void B(long value);

   boolean t0();
}
