package P;

/**
 * The base of the modifier nodes x_2 and y_2; they use nothing of it.
 */
public abstract class n_2 {
}
