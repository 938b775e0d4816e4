/*
 * Holds the composable wrappers for every ActionButtonLambda and KeyPlaceholderLambda constant:
 * thirteen fields, built once when the class is initialised and then shared. Each
 * ComposableLambdaImpl pairs a fixed integer key with one content constant and the false
 * constructor flag. The thirteen keys are all distinct, so each wrapper has its own key.
 */
package app.i18n;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Declared abstract, so it cannot be instantiated; only its static fields are used.
 */
public abstract class LicenseComposables {

    public static final ComposableLambda SETTINGS_BUTTON = new ComposableLambdaImpl(808328920, false, ActionButtonLambda.SETTINGS_ICON);

    public static final ComposableLambda BUY_NOW_BUTTON = new ComposableLambdaImpl(-777648927, false, ActionButtonLambda.BUY_NOW);

    public static final ComposableLambda RENEW_BUTTON = new ComposableLambdaImpl(2032262818, false, ActionButtonLambda.RENEW);

    public static final ComposableLambda GO_BUY_BUTTON = new ComposableLambdaImpl(-1160377661, false, ActionButtonLambda.GO_BUY);

    /**
     * CLOSE_SECONDARY_BUTTON and CLOSE_BUTTON (below) wrap content that draws the same "close"
     * label, but under different keys and different constants.
     */
    public static final ComposableLambda CLOSE_SECONDARY_BUTTON = new ComposableLambdaImpl(1210913297, false, ActionButtonLambda.CLOSE_SECONDARY);

    public static final ComposableLambda DISMISS_BUTTON = new ComposableLambdaImpl(-797616112, false, ActionButtonLambda.DISMISS_ICON);

    public static final ComposableLambda SAVE_SECONDARY_BUTTON = new ComposableLambdaImpl(-402149318, false, ActionButtonLambda.SAVE_SECONDARY);

    public static final ComposableLambda RESET_DEVICE_BUTTON = new ComposableLambdaImpl(2119869537, false, ActionButtonLambda.RESET_DEVICE);

    public static final ComposableLambda PAID_KEY_PLACEHOLDER = new ComposableLambdaImpl(1996107929, false, KeyPlaceholderLambda.PAID_KEY_HINT);

    public static final ComposableLambda SAVE_BUTTON = new ComposableLambdaImpl(2076624222, false, ActionButtonLambda.SAVE);

    public static final ComposableLambda FREE_KEY_PLACEHOLDER = new ComposableLambdaImpl(205197542, false, KeyPlaceholderLambda.FREE_KEY_HINT);

    public static final ComposableLambda REDEEM_BUTTON = new ComposableLambdaImpl(-94948757, false, ActionButtonLambda.REDEEM);

    public static final ComposableLambda CLOSE_BUTTON = new ComposableLambdaImpl(-1656503510, false, ActionButtonLambda.CLOSE);
}
