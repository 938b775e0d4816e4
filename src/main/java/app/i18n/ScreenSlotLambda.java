package app.i18n;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.license2.TunnelController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for a screen slot. Mode 0 recomposes subscriptionScreen and every other mode
 * recomposes promoSection, both with the captured controller.
 */
public final class ScreenSlotLambda implements Function2 {
    public final int $mode;
    public final TunnelController $viewModel;
    public final int $changed;

    public ScreenSlotLambda(TunnelController viewModel, int changed, int mode) {
        this.$mode = mode;
        this.$viewModel = viewModel;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        TunnelController controller = this.$viewModel;
        switch ($mode) {
            case 0:
        // The low bit is set on the captured flags before they go through updateChangedFlags. Both branches
        // do the same, so a new mode must follow this pattern.
        int flags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                SubscriptionScreenKt.subscriptionScreen(controller, composer, flags);
        return Unit.INSTANCE;
            default:
                flags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                SubscriptionScreenKt.promoSection(controller, composer, flags);
        return Unit.INSTANCE;
        }
    }
}
