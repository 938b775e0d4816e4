/*
 * Wraps a Compose State in a final field; each call to state.getValue() returns the value current
 * at that moment.
 */
package locals;

import androidx.compose.runtime.State;

/**
 * A modifier that provides ModifierLocalKeys.KEY; state holds the LocalValue it provides.
 */
public final class ModifierLocalProvider {
    public final State state;

    public ModifierLocalProvider(State state) {
        this.state = state;
    }
}
