package app.i18n;

import java.util.Set;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Has no id and no captured state. Every call returns Unit.
 */
public final class ClearSetLambda implements Function0 {
    // Only reads the set; does nothing else.
    @Override
    public final Object invoke() {
        Set items = SubscriptionScreenKt.trackedItems;
        return Unit.INSTANCE;
    }
}
