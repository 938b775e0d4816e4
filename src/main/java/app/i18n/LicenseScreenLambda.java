/*
 * Re-invokes one of three composables with the two arguments it captured. The id picks
 * legalDocument (0), clickableText (1) or entitlementSection (any other id). The two Object fields
 * are cast to that composable's parameter types, so an instance built with the wrong pair throws
 * ClassCastException on invoke.
 */
package app.i18n;

import app.license2.TunnelController;

import app.license2.UiState;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class LicenseScreenLambda implements Function2 {

    public final int id;

    public final Object first;

    public final Object second;

    /**
     * Holds the changed flags from the original call. Before each re-call, invoke ORs in 1 and
     * passes the result through updateChangedFlags.
     */
    public final int changed;

    public LicenseScreenLambda(int changed, int id, Object firstValue, Object secondValue) {
        this.id = id;
        this.first = firstValue;
        this.second = secondValue;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.id;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (id) {
            case 0: {
                // The changed argument supplied by the caller is only unboxed and then ignored;
                // the flags come from the captured value. For example, a stored 4 becomes 5 before
                // updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SubscriptionScreenKt.legalDocument((String) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SubscriptionScreenKt.clickableText((String) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SubscriptionScreenKt.entitlementSection((TunnelController) first, (UiState) second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
