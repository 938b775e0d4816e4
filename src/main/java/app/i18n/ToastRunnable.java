/*
 * Shows a long Toast on the given activity, with a translated text chosen by id and by the success
 * flag. Id 0 uses entitlement texts and any other id uses promo texts. On success a fixed key is
 * translated; on failure the stored message is mapped to an error text through LocalizedStrings.
 * ActivityPlanCallback posts it through runOnUiThread.
 */
package app.i18n;

import android.widget.Toast;

import app.novalink.mobile.MainActivity;

public final class ToastRunnable implements Runnable {

    public final int id;

    public final MainActivity activity;

    public final boolean success;

    public final String message;

    public ToastRunnable(MainActivity mainActivity, boolean success, String message, int id) {
        this.id = id;
        this.activity = mainActivity;
        this.success = success;
        this.message = message;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        String str = this.message;
        boolean ok = this.success;
        switch (id) {
            case 0: {
                String text;
                if (ok) {
                    text = LocalizedStrings.translate("entitlementActivated");
                } else {
                    // On failure the message field is the error value passed to
                    // getEntitlementErrorText; on success the message is not read.
                    text = LocalizedStrings.getEntitlementErrorText(str);
                }
                Toast.makeText(mainActivity, text, Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                String text;
                if (ok) {
                    text = LocalizedStrings.translate("promoOk");
                } else {
                    text = LocalizedStrings.getPromoErrorText(str);
                }
                Toast.makeText(mainActivity, text, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
