/*
 * Holds one static key, created when the class loads, that every caller shares.
 */
package locals;

import modifier.ModifierLocalKey;

public abstract class ModifierLocalKeys {
    // Its default, when no ancestor provides it, is no value.
    public static final ModifierLocalKey KEY = new ModifierLocalKey(() -> null);
}
