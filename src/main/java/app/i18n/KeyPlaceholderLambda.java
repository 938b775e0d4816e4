/*
 * Draws a fixed, untranslated placeholder that shows the expected key layout. Id 0 shows the form
 * starting with "FREE", and any other id shows the form starting with "NVLK"; both are a prefix
 * followed by five four-character groups.
 */
package app.i18n;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

public final class KeyPlaceholderLambda implements Function2 {

    public static final KeyPlaceholderLambda FREE_KEY_HINT = new KeyPlaceholderLambda(0);

    public static final KeyPlaceholderLambda PAID_KEY_HINT = new KeyPlaceholderLambda(1);

    public final int id;

    public KeyPlaceholderLambda(int id) {
        this.id = id;
    }

    /**
     * The group is skipped when the low two changed bits equal 2 and the composer allows it. For
     * example, changed 2 can skip, while 0, 1 or 3 redraws.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.id;
        Composer composer = (Composer) composerArg;
        switch (id) {
            case 0:
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The placeholder is a string literal rather than a LocalizedStrings key, so
                    // it reads the same in every language.
                    Texts.text("FREE-XXXX-XXXX-XXXX-XXXX-XXXX", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Texts.text("NVLK-XXXX-XXXX-XXXX-XXXX-XXXX", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
