/*
 * Creates one Settings and one TunnelController for each activity instance and hands the
 * controller to the screen content. Incoming links, both at creation and through onNewIntent, go
 * to openLink. openLink launches an activation or a redemption on the controller's scope, and each
 * one reports through an ActivityPlanCallback bound to this activity.
 */
package app.novalink.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import app.i18n.ActivityPlanCallback;
import app.i18n.ScreenContentLambda;
import app.license2.ActivateKeyCoroutine;
import app.license2.RedeemCodeTask;
import app.license2.TunnelController;
import app.storage.Settings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The app's one activity: builds the settings store and the controller and shows the main screen.
 * A link with ?license=NVLK-… activates that licence code, one with ?promo=… redeems that promo
 * code; the result is toasted.
 */
public final class MainActivity extends ComponentActivity {
    public TunnelController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new controller is built on every onCreate, and the init block of each one launches its
        // own restore job.
        controller = new TunnelController(this, new Settings(this));
        ComponentActivityKt.setContent(this, null, new ScreenContentLambda(controller, 1));
        // The launching intent is handled here as well, so a link that opens the app is processed,
        // not only links delivered later.
        openLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openLink(intent);
    }

    private void openLink(Intent intent) {
        Uri link = intent.getData();
        // Opaque URIs are skipped because Uri.getQueryParameter throws on them.
        if (link == null || link.isOpaque()) {
            return;
        }
        String license = link.getQueryParameter("license");
        String promo = link.getQueryParameter("promo");
        // license wins when both parameters are present. The value is passed on as given, without
        // any check against LICENSE_KEY_PATTERN here.
        if (license != null) {
            BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivateKeyCoroutine(license, controller, new ActivityPlanCallback(this, 1), null));
        } else if (promo != null) {
            // RedeemCodeTask calls this callback from the scope's IO thread, not the main thread.
            BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RedeemCodeTask(promo, controller, new ActivityPlanCallback(this, 0), null));
        }
    }
}
