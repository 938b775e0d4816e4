package locals;

/**
 * The value that ModifierLocalKeys.KEY stands for.
 */
public class LocalValue {
}
