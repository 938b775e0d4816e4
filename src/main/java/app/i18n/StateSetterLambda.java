/*
 * A no-argument callback that writes a fixed value into one MutableState: null for id 0, TRUE for
 * id 1 and FALSE for any other id.
 */
package app.i18n;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class StateSetterLambda implements Function0 {

    public final int id;

    public final MutableState state;

    public StateSetterLambda(MutableState valueState, int id) {
        this.id = id;
        this.state = valueState;
    }

    @Override
    public final Object invoke() {
        // Because id 0 writes null, a state used with that id has to accept null as well as the
        // Boolean values the other ids write.
        switch (id) {
            case 0:
                state.setValue(null);
                return Unit.INSTANCE;
            case 1: {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
