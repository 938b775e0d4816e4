/*
 * Supplies the content drawn inside eleven kinds of buttons from one Function3 class. Each shared
 * instance carries an id, and invoke switches on that id to choose what to draw in the button's
 * row scope. Every branch receives the row scope, the composer and a changed-flags integer, checks
 * that the scope is non-null, and then either lets the composer skip the group or calls Texts.text
 * with a translated label or a fixed glyph. LicenseComposables wraps these constants in composable
 * lambdas, so each id must keep selecting the same content for those wrappers.
 */
package app.i18n;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

import material.Texts;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Each constant's id selects one branch of invoke. Two constants can draw the same thing and still
 * be distinct objects: SAVE and SAVE_SECONDARY both show the "save" label, and CLOSE and
 * CLOSE_SECONDARY both show the "close" label.
 */
public final class ActionButtonLambda implements Function3 {

    public static final ActionButtonLambda SETTINGS_ICON = new ActionButtonLambda(0);

    public static final ActionButtonLambda SAVE = new ActionButtonLambda(1);

    public static final ActionButtonLambda REDEEM = new ActionButtonLambda(2);

    public static final ActionButtonLambda CLOSE = new ActionButtonLambda(3);

    public static final ActionButtonLambda BUY_NOW = new ActionButtonLambda(4);

    public static final ActionButtonLambda RENEW = new ActionButtonLambda(5);

    public static final ActionButtonLambda GO_BUY = new ActionButtonLambda(6);

    public static final ActionButtonLambda CLOSE_SECONDARY = new ActionButtonLambda(7);

    public static final ActionButtonLambda DISMISS_ICON = new ActionButtonLambda(8);

    public static final ActionButtonLambda SAVE_SECONDARY = new ActionButtonLambda(9);

    public static final ActionButtonLambda RESET_DEVICE = new ActionButtonLambda(10);

    /**
     * Branch selector for invoke. Ids 0 to 9 each have their own case; 10, and any other value,
     * falls into the default reset-device branch.
     */
    public final int id;

    public ActionButtonLambda(int id) {
        this.id = id;
    }

    // Button content; skipped when the composer can reuse the previous result.
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The branches share no code, so a change to the skip test or to the argument order has to
        // be repeated in every case.
        switch (this.id) {
            case 0:
                RowScope rowScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                // The changed flags arrive boxed, so the Number is unboxed before the bit test.
                int changed = ((Number) changedArg).intValue();
                // The string is the receiver label reported in the error. A null scope throws
                // here, before anything is composed.
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // The group is skipped only when bit 0x10 is set, bit 0x01 is clear and the
                // composer allows skipping. For example, changed 0x10 can skip, while 0x11 or 0x00
                // always redraws.
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    // skipToGroupEnd leaves the previously emitted content in place instead of
                    // running the Texts.text call again.
                    composer.skipToGroupEnd();
                } else {
                    // TextUnitKt.getSp turns 22 into a TextUnit, which Java sees as a long. It is
                    // passed in Texts.text's fourth position.
                    long fontSize = TextUnitKt.getSp(22);
                    // Unlike the label branches, this glyph branch supplies a color from
                    // SubscriptionScreenKt and a size. Its trailing integers (3462, 0, 131058)
                    // differ from the plain labels' 0, 0, 131070 in step with those extra
                    // arguments.
                    Texts.text("\u2699", null, SubscriptionScreenKt.iconColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
                }
                return Unit.INSTANCE;
            case 1:
                RowScope rowScope2 = (RowScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope2, "$this$Button");
                if ((changed2 & 0x11) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Texts.text gets the translation of the "save" key, and every other argument
                    // is left at zero or null. The redeem, close, go-buy and reset-device branches
                    // follow the same pattern with their own keys.
                    Texts.text(LocalizedStrings.translate("save"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                RowScope rowScope3 = (RowScope) scopeArg;
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope3, "$this$Button");
                if ((changed3 & 0x11) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    Texts.text(LocalizedStrings.translate("redeem"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                RowScope rowScope4 = (RowScope) scopeArg;
                Composer composer4 = (Composer) composerArg;
                int changed4 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope4, "$this$TextButton");
                if ((changed4 & 0x11) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Cases 3 and 7 draw identical content; only the constants that select them
                    // differ.
                    Texts.text(LocalizedStrings.translate("close"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                RowScope rowScope5 = (RowScope) scopeArg;
                Composer composer5 = (Composer) composerArg;
                int changed5 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope5, "$this$Button");
                if ((changed5 & 0x11) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Bold weight is passed as the sixth argument. The flags 196608 and 131038
                    // differ from the plain labels' 0 and 131070 in step with that extra argument.
                    // Case 5 repeats this for "renew".
                    Texts.text(LocalizedStrings.translate("buyNow"), null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 196608, 0, 131038);
                }
                return Unit.INSTANCE;
            case 5:
                RowScope rowScope6 = (RowScope) scopeArg;
                Composer composer6 = (Composer) composerArg;
                int changed6 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope6, "$this$Button");
                if ((changed6 & 0x11) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    Texts.text(LocalizedStrings.translate("renew"), null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 196608, 0, 131038);
                }
                return Unit.INSTANCE;
            case 6:
                RowScope rowScope7 = (RowScope) scopeArg;
                Composer composer7 = (Composer) composerArg;
                int changed7 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope7, "$this$Button");
                if ((changed7 & 0x11) == 16 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    Texts.text(LocalizedStrings.translate("goBuy"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 7:
                RowScope rowScope8 = (RowScope) scopeArg;
                Composer composer8 = (Composer) composerArg;
                int changed8 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope8, "$this$TextButton");
                if ((changed8 & 0x11) == 16 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    Texts.text(LocalizedStrings.translate("close"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 8:
                RowScope rowScope9 = (RowScope) scopeArg;
                Composer composer9 = (Composer) composerArg;
                int changed9 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope9, "$this$TextButton");
                if ((changed9 & 0x11) == 16 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    // Same pattern as case 0, but with a different fixed glyph at 18 sp instead of
                    // 22 sp.
                    Texts.text("\u2715", null, SubscriptionScreenKt.iconColor, TextUnitKt.getSp(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 3462, 0, 131058);
                }
                return Unit.INSTANCE;
            case 9:
                RowScope rowScope10 = (RowScope) scopeArg;
                Composer composer10 = (Composer) composerArg;
                int changed10 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(rowScope10, "$this$Button");
                if ((changed10 & 0x11) == 16 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    Texts.text(LocalizedStrings.translate("save"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Any id outside 0 to 9 lands here, so an out-of-range id draws the reset-device label
            // rather than failing.
            default:
                RowScope rowScope11 = (RowScope) scopeArg;
                Composer composer11 = (Composer) composerArg;
                int changed11 = ((Number) changedArg).intValue();
                // The receiver label names an OutlinedButton row, whereas the other branches name
                // Button or TextButton.
                Intrinsics.checkNotNullParameter(rowScope11, "$this$OutlinedButton");
                if ((changed11 & 0x11) == 16 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    Texts.text(LocalizedStrings.translate("resetDevice"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
