/*
 * Runs one of two button actions against a TunnelController, selected by mode. Modes 0 and 1 open
 * a purchase page with the controller's device id in the query, then start the controller. Mode 2,
 * set only by the two-argument constructor, stops the controller, launches a ResetJob on its scope
 * and writes a localized confirmation. $state holds a Context or a MutableState, and each branch's
 * cast relies on that pairing.
 */
package app.i18n;

import androidx.compose.runtime.MutableState;
import app.license2.ResetJob;
import app.license2.TunnelController;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;

import java.net.URLEncoder;

public final class BuyAction implements Function0 {
    public final int $mode;
    public final Object $state;
    public final TunnelController $viewModel;

    /**
     * Use this constructor only for modes 0 and 1, because mode 2 casts $state to MutableState and
     * a Context there would fail the cast.
     */
    public BuyAction(Context context, TunnelController controller, int mode) {
        $mode = mode;
        $state = context;
        $viewModel = controller;
    }

    @Override
    public final Object invoke() {
        TunnelController controller;
        Intent intent;
        // The try block lets the checked exception that URLEncoder.encode declares leave invoke,
        // which declares none.
        try {
        switch ($mode) {
            case 0:
controller = $viewModel;
        // The device id is URL-encoded as UTF-8 so that characters such as & or = can't break the
        // query string.
        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://store.example/buy.html?device=" + URLEncoder.encode(controller.getDeviceId(), "UTF-8") + "&platform=android"));
                ((Context)$state).startActivity(intent);
                controller.start();
        return Unit.INSTANCE;
            case 1:
                controller = $viewModel;
        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://store.example/buy.html?device=" + URLEncoder.encode(controller.getDeviceId(), "UTF-8") + "&platform=android"));
                ((Context)$state).startActivity(intent);
                controller.start();
        return Unit.INSTANCE;
            default:
                controller = $viewModel;
        // Stop runs before the reset job is launched. Launch does not wait for the job, so the
        // confirmation text is set while the job may still be running.
        controller.stop();
        ResetJob job = new ResetJob(controller, null);
        BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
        String message = LocalizedStrings.translate("resetDone");
        ((MutableState)$state).setValue(message);
        return Unit.INSTANCE;
        }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public BuyAction(TunnelController controller, MutableState state) {
        $mode = 2;
        $viewModel = controller;
        $state = state;
    }

    // passes checked exceptions through without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
