package layout;

/**
 * What a ModifierLocalManager belongs to; platform.Owner implements it.
 */
public interface ModifierOwner {
}
