/*
 * Builds the top of the screen for one controller. The default id calls appTheme with a remembered
 * composable lambda, and that inner lambda is an id 0 instance that draws mainScreen for the same
 * controller. Both ids apply the same skip test on the low two changed bits.
 */
package app.i18n;

import app.license2.TunnelController;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ScreenContentLambda implements Function2 {

    public final int id;

    public final TunnelController controller;

    public ScreenContentLambda(TunnelController tunnelController, int id) {
        this.id = id;
        this.controller = tunnelController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.id;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        switch (id) {
            case 0:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Passes 0 as the changed flags to mainScreen, together with the captured
                    // controller.
                    SubscriptionScreenKt.mainScreen(controller, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The inner lambda is remembered under key 1794761 with the tracked flag set
                    // to true. It is built with id 0, so the nested call takes the mainScreen
                    // branch instead of re-entering this theme branch.
                    SubscriptionScreenKt.appTheme(ComposableLambdaKt.rememberComposableLambda(1794761, true, new ScreenContentLambda(controller, 0), composer, 54), composer, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
