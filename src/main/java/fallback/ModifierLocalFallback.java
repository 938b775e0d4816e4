/*
 * An abstract base that pairs provides with getValue. Its two static helpers always throw
 * IllegalStateException with the given message and differ only in name.
 */
package fallback;

import modifier.ModifierLocalKey;

/**
 * The values a consumer provides to the nodes below it: getValue may be asked only for a key that
 * provides accepts.
 */
public abstract class ModifierLocalFallback {
    public abstract boolean provides(ModifierLocalKey key);

    public abstract Object getValue(ModifierLocalKey key);

    public static final void failUnattached(String message) {
        throw new IllegalStateException(message);
    }

    public static final void failCheck(String message) {
        throw new IllegalStateException(message);
    }
}
