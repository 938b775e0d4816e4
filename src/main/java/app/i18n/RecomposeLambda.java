/*
 * Re-invokes appTheme (id 0) or statusPanel (any other id) with one captured argument and the
 * captured changed flags, with the low bit forced on. The target is cast to ComposableLambda or
 * UiState to match the id.
 */
package app.i18n;

import app.license2.UiState;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

public final class RecomposeLambda implements Function2 {

    public final int id;

    public final Object target;

    public final int changed;

    public RecomposeLambda(int changed, int id, Object targetValue) {
        this.id = id;
        this.target = targetValue;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.id;
        Composer composer = (Composer) composerArg;
        Integer integer = (Integer) changedArg;
        switch (id) {
            case 0: {
                // getClass on the boxed value only forces a null check, so a null changed argument
                // throws before appTheme is called again. The default branch gets the same effect
                // from intValue.
                integer.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SubscriptionScreenKt.appTheme((ComposableLambda) target, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                integer.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SubscriptionScreenKt.statusPanel((UiState) target, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
