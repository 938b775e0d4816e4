package j0;

/**
 * The scope that w_2 extends; w_2 uses nothing of it.
 */
public interface k_2 {
}
