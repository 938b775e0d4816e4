/*
 * Shared fallback that provides no key. Its getValue throws IllegalStateException, so callers must
 * check provides first; ModifierLocalConsumer uses it by default.
 */
package modifier;

import fallback.ModifierLocalFallback;

public final class EmptyModifierLocal extends ModifierLocalFallback {
    public static final EmptyModifierLocal INSTANCE = new EmptyModifierLocal();

    @Override
    public Object getValue(ModifierLocalKey key) {
        throw new IllegalStateException("");
    }

    @Override
    public boolean provides(ModifierLocalKey key) {
        return false;
    }
}
