package l0;

/**
 * The positioned node that p_2.q0 is told about.
 */
public class Y_2 {
}
