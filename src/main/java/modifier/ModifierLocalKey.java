/*
 * Key matched by reference, whose defaultFactory supplies the value when no node provides it.
 */
package modifier;

import kotlin.jvm.functions.Function0;

public final class ModifierLocalKey {
    public final Function0 defaultFactory;

    public ModifierLocalKey(Function0 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}
