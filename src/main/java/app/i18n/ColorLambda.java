/*
 * Recomposes the section divider: invoke casts the first argument to a Composer and calls
 * sectionDivider with the captured colour and flags, ignoring the second argument.
 */
package app.i18n;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorLambda implements Function2 {
    public final long $dividerColor;
    public final int $changed;

    public ColorLambda(long color, int flags) {
        this.$dividerColor = color;
        this.$changed = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The colour is a packed long captured at construction and passed on unchanged.
        long color = this.$dividerColor;
        // The low bit is set on the captured flags before they go through updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SubscriptionScreenKt.sectionDivider(color, composer, flags);
        return Unit.INSTANCE;
    }
}
