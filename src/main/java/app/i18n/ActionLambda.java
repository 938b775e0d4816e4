/*
 * Recomposes the version text: invoke casts the first argument to a Composer and calls versionText
 * with the captured flags, low bit set and run through updateChangedFlags, ignoring the second
 * argument.
 */
package app.i18n;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int $changed;

    public ActionLambda(int flags) {
        this.$changed = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        SubscriptionScreenKt.versionText(RecomposeScopeImplKt.updateChangedFlags($changed | 1), composer);
        return Unit.INSTANCE;
    }
}
