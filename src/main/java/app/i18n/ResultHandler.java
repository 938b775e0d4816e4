/*
 * Serves two callbacks by mode: mode 0 receives an ActivityResult and starts the controller's
 * monitor when the result code is RESULT_OK, and any other mode copies a string into a
 * MutableState. $callback is cast to TunnelController or MutableState to match, so mode and
 * callback type must agree.
 */
package app.i18n;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableState;
import app.license2.TunnelController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultHandler implements Function1 {
    public final int $mode;
    public final Object $callback;

    public ResultHandler(int mode, Object callback) {
        this.$mode = mode;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch ($mode) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result, "r");
                // A cancelled or failed result leaves the monitor
                // stopped and reports nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ((TunnelController) $callback).startMonitor();
                }
                return Unit.INSTANCE;
            default:
                // The string is stored as given, with no translation or trimming.
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "it");
                ((MutableState) $callback).setValue(text);
                return Unit.INSTANCE;
        }
    }
}
