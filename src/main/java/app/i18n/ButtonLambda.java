/*
 * Re-invokes one of two composables with the captured UI state and action callback, chosen by the
 * mode given at construction. The composer comes from the first argument, and the second argument
 * is never read.
 */
package app.i18n;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.license2.UiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final int $mode;
    public final UiState $uiState;
    public final Function0 $onAction;
    public final int $changed;

    public ButtonLambda(UiState state, Function0 action, int changed, int mode) {
        this.$mode = mode;
        this.$uiState = state;
        this.$onAction = action;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        UiState state = this.$uiState;
        Function0 action = this.$onAction;
        // Mode 0 calls connectionToggle; mode 1 and any other value call planDetails.
        switch ($mode) {
            case 0:
        // Every branch derives the flags from the construction-time value with the low bit set,
        // not from the invoke argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                SubscriptionScreenKt.connectionToggle(state, action, composer, flags);
        return Unit.INSTANCE;
            case 1:
                flags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                SubscriptionScreenKt.planDetails(state, action, composer, flags);
        return Unit.INSTANCE;
            default:
                flags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                SubscriptionScreenKt.planDetails(state, action, composer, flags);
        return Unit.INSTANCE;
        }
    }
}
