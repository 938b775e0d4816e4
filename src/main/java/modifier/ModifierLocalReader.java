/*
 * Fallback that provides exactly one key, ModifierLocalKeys.KEY, matched by reference, and returns
 * the current value of node.state.
 */
package modifier;

import fallback.ModifierLocalFallback;
import locals.ModifierLocalKeys;
import locals.ModifierLocalProvider;

public final class ModifierLocalReader extends ModifierLocalFallback {
    public ModifierLocalProvider node;

    @Override
    public final boolean provides(ModifierLocalKey key) {
        return key == ModifierLocalKeys.KEY;
    }

    @Override
    public final Object getValue(ModifierLocalKey key) {
        // Any other key fails via failCheck, so callers check provides first. node must be set
        // before this is called.
        if (key != ModifierLocalKeys.KEY) {
            ModifierLocalFallback.failCheck("Check failed.");
            throw null;
        }
        return this.node.state.getValue();
    }
}
