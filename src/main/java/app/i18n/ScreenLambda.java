package app.i18n;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.license2.TunnelController;
import app.license2.UiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes settingsSection with the exact values captured when it was built.
 */
public final class ScreenLambda implements Function2 {
    public final TunnelController $viewModel;
    public final UiState $uiState;
    public final Function0 $onAction;
    public final Function1 $onSubscriptionResult;
    public final int $changed;

    /**
     * The caller's flags are kept unchanged. The low bit is added only at invoke time.
     */
    public ScreenLambda(TunnelController controller, UiState state, Function0 action, Function1 callback, int flags) {
        this.$viewModel = controller;
        this.$uiState = state;
        this.$onAction = action;
        this.$onSubscriptionResult = callback;
        this.$changed = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        TunnelController vm = this.$viewModel;
        UiState state = this.$uiState;
        Function0 action = this.$onAction;
        Function1 callback = this.$onSubscriptionResult;
        // As in the other restart lambdas, the low bit is set before the flags go through updateChangedFlags.
        // The argument order must match settingsSection: the four values, then the composer, then
        // the flags.
        int currentFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SubscriptionScreenKt.settingsSection(vm, state, action, callback, composer, currentFlags);
        return Unit.INSTANCE;
    }
}
