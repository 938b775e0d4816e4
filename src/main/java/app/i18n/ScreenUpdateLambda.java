/*
 * Re-invokes a three-argument composable: detailsDialog, errorMessage or labeledRow. It stores
 * three untyped arguments and the original changed flags. On invoke it casts the arguments back
 * and calls the composable chosen by id, passing updateChangedFlags(changed | 1).
 */
package app.i18n;

import app.license.Reachability;

import app.license2.Connected;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ScreenUpdateLambda implements Function2 {

    public final int id;

    public final Object first;

    public final Object second;

    public final Object third;

    public final int changed;

    /**
     * The parameter order differs from LicenseScreenLambda: the values come first and changed and
     * id come last, so call sites must follow this order.
     */
    public ScreenUpdateLambda(Object firstValue, Object secondValue, Object thirdValue, int changed, int id) {
        this.id = id;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.id;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Id 0 expects a Connected and two Reachability values; id 1 expects a String and two
        // Function0 callbacks; any other id expects two Strings and a Modifier. A mismatch throws
        // ClassCastException.
        switch (id) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SubscriptionScreenKt.detailsDialog((Connected) first, (Reachability) second, (Reachability) third, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SubscriptionScreenKt.errorMessage((String) first, (Function0) second, (Function0) third, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SubscriptionScreenKt.labeledRow((String) first, (String) second, (Modifier) third, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
