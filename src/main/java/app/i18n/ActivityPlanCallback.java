/*
 * Turns a two-argument callback (a success flag and a plan-or-error string) into a ToastRunnable.
 * The runnable is posted to the activity through runOnUiThread.
 */
package app.i18n;

import app.novalink.mobile.MainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityPlanCallback implements Function2 {

    public final int id;

    public final MainActivity activity;

    public ActivityPlanCallback(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    // Reports the result on the UI thread.
    @Override
    public final Object invoke(Object succeededArg, Object planOrErrorArg) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        int id = this.id;
        // A null success flag throws on unboxing, before the string check runs.
        boolean succeeded = (Boolean) succeededArg;
        String str = (String) planOrErrorArg;
        // The ids are swapped on the way through: id 0 builds ToastRunnable id 1 (promo texts),
        // and every other id builds ToastRunnable id 0 (entitlement texts).
        switch (id) {
            case 0: {
                Intrinsics.checkNotNullParameter(str, "planOrError");
                mainActivity.runOnUiThread(new ToastRunnable(mainActivity, succeeded, str, 1));
                return unit;
            }
            default: {
                Intrinsics.checkNotNullParameter(str, "planOrError");
                mainActivity.runOnUiThread(new ToastRunnable(mainActivity, succeeded, str, 0));
                return unit;
            }
        }
    }
}
