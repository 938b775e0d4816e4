/*
 * Checks that LocalizedStrings turns locales, keys, error codes and Reachability values into the
 * expected texts, falling back step by step when something is missing. It also checks that
 * KeyMask's output matches its documented example.
 */
package app.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.license.Reachability;
import format.KeyMask;
import java.util.Locale;
import kotlin.Pair;
import org.junit.Test;

public class LocalizedStringsTest {

    @Test
    public void languageFallsBackToEnglishThenToTheKey() {
        // Script and region are dropped, so zh-Hans-CN normalises to zh.
        assertEquals("zh", LocalizedStrings.normalizeLanguage(Locale.forLanguageTag("zh-Hans-CN")));
        // Java's legacy code "in" for Indonesian comes back as "id".
        assertEquals("id", LocalizedStrings.normalizeLanguage(new Locale("in", "ID")));
        // A language without its own texts falls back to English, both when a locale is normalised
        // and when a text is translated.
        assertEquals("en", LocalizedStrings.normalizeLanguage(Locale.GERMANY));
        assertEquals("Non connecté", LocalizedStrings.translate("idle", "fr"));
        assertEquals("Not connected", LocalizedStrings.translate("idle", "de"));
        // An unknown key comes back as the key itself.
        assertEquals("noSuchKey", LocalizedStrings.translate("noSuchKey"));
        // text uses currentLanguage, so it must agree with translate called for that language.
        assertEquals(LocalizedStrings.translate("idle", LocalizedStrings.currentLanguage), LocalizedStrings.text("idle"));
    }

    @Test
    public void formatFillsEveryNamedPlaceholder() {
        // Placeholders are named, so the arguments are passed as name and value pairs.
        String text = LocalizedStrings.format("memberLeft", new Pair("days", 12), new Pair("date", "2031-05-06"));
        assertTrue(text, text.contains("12") && text.contains("2031-05-06"));
        // No brace left over means every placeholder was filled.
        assertFalse(text, text.contains("{"));
    }

    @Test
    public void errorCodesAndProbesMapToTheirTexts() {
        assertEquals(LocalizedStrings.translate("entErr.REVOKED"), LocalizedStrings.getEntitlementErrorText("REVOKED"));
        // An unknown entitlement code falls back to the generic entitlementBad text, while an
        // unknown promo code falls back to promoErr.DEFAULT.
        assertEquals(LocalizedStrings.translate("entitlementBad"), LocalizedStrings.getEntitlementErrorText("UNEXPECTED"));
        assertEquals(LocalizedStrings.translate("promoErr.ALREADY_USED"), LocalizedStrings.getPromoErrorText("ALREADY_USED"));
        assertEquals(LocalizedStrings.translate("promoErr.DEFAULT"), LocalizedStrings.getPromoErrorText("SOMETHING_ELSE"));
        // A null reachability is accepted and maps to the checking text instead of throwing.
        assertEquals(LocalizedStrings.translate("probeChecking"), LocalizedStrings.describe(null));
        assertEquals(LocalizedStrings.translate("probeReachable"), LocalizedStrings.describe(Reachability.REACHABLE));
        assertEquals(LocalizedStrings.translate("probeBlocked"), LocalizedStrings.describe(Reachability.BLOCKED));
        assertEquals(LocalizedStrings.translate("probeUnknown"), LocalizedStrings.describe(Reachability.UNKNOWN));
    }

    @Test
    public void ownKeyShowsMasked() {
        assertEquals("abcd****-********-****9012", KeyMask.mask("abcd1234-efgh5678-ijkl9012"));
        assertEquals("", KeyMask.mask(null));
    }
}
