package l0;

// A node told when it is positioned.
public interface p_2 {
   void q0(Y_2 node);
}
