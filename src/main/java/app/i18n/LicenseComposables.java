package app.i18n;

import lambdas.ComposableLambda;

/**
 * Holds one wrapper for each button or placeholder body. Each wrapper is built once, when this
 * class loads, so every screen reuses the same instance.
 */
public abstract class LicenseComposables {

    /**
     * The first argument is the wrapper's int key, and all keys in this class are distinct.
     * Copying an entry without giving it a new key would make two wrappers share one key.
     */
    public static final ComposableLambda SETTINGS_BUTTON = new ComposableLambda(808328920, ActionButtonLambda.SETTINGS_ICON, false);

    public static final ComposableLambda BUY_NOW_BUTTON = new ComposableLambda(-777648927, ActionButtonLambda.BUY_NOW, false);

    public static final ComposableLambda RENEW_BUTTON = new ComposableLambda(2032262818, ActionButtonLambda.RENEW, false);

    public static final ComposableLambda GO_BUY_BUTTON = new ComposableLambda(-1160377661, ActionButtonLambda.GO_BUY, false);

    public static final ComposableLambda CLOSE_SECONDARY_BUTTON = new ComposableLambda(1210913297, ActionButtonLambda.CLOSE_SECONDARY, false);

    public static final ComposableLambda DISMISS_BUTTON = new ComposableLambda(-797616112, ActionButtonLambda.DISMISS_ICON, false);

    public static final ComposableLambda SAVE_SECONDARY_BUTTON = new ComposableLambda(-402149318, ActionButtonLambda.SAVE_SECONDARY, false);

    public static final ComposableLambda RESET_DEVICE_BUTTON = new ComposableLambda(2119869537, ActionButtonLambda.RESET_DEVICE, false);

    public static final ComposableLambda PAID_KEY_PLACEHOLDER = new ComposableLambda(1996107929, KeyPlaceholderLambda.PAID_KEY_HINT, false);

    public static final ComposableLambda SAVE_BUTTON = new ComposableLambda(2076624222, ActionButtonLambda.SAVE, false);

    public static final ComposableLambda FREE_KEY_PLACEHOLDER = new ComposableLambda(205197542, KeyPlaceholderLambda.FREE_KEY_HINT, false);

    public static final ComposableLambda REDEEM_BUTTON = new ComposableLambda(-94948757, ActionButtonLambda.REDEEM, false);

    public static final ComposableLambda CLOSE_BUTTON = new ComposableLambda(-1656503510, ActionButtonLambda.CLOSE, false);
}
