/*
 * Handles the (completed, planOrError) callback of two flows: mode 0 reports entitlement
 * activation, and any other mode reports a promo code result. Both write a localized message into
 * the first state and, only on success, clear the second state to an empty string.
 */
package app.i18n;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PlanStatusUpdater implements Function2 {
    public final int $mode;
    public final MutableState $entitlementStatus;
    public final MutableState $loadingPromo;

    public PlanStatusUpdater(MutableState state, MutableState loading, int mode) {
        $mode = mode;
        $entitlementStatus = state;
        $loadingPromo = loading;
    }

    @Override
    public final Object invoke(Object completedArg, Object planArg) {
        boolean completed;
        String planOrError;
        // The first argument must be a Boolean; null or another type fails at this cast before any
        // state is touched.
        completed = ((Boolean) completedArg).booleanValue();
        planOrError = (String) planArg;
        switch ($mode) {
            case 0:
                Intrinsics.checkNotNullParameter(planOrError, "planOrError");
                // On success the second argument is the plan name: completed=true with "pro" gives
                // the activated text, then " · ", then "pro". On failure it goes to
                // getEntitlementErrorText as an error.
                String message = completed ? LocalizedStrings.translate("entitlementActivated") + " · " + planOrError : LocalizedStrings.getEntitlementErrorText(planOrError);
                $entitlementStatus.setValue(message);
                if (completed) {
                    $loadingPromo.setValue("");
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(planOrError, "planOrError");
                message = completed ? LocalizedStrings.translate("promoOk") : LocalizedStrings.getPromoErrorText(planOrError);
                $entitlementStatus.setValue(message);
                if (completed) {
                    $loadingPromo.setValue("");
                }
                return Unit.INSTANCE;
        }
    }
}
