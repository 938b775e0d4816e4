/*
 * Serves two roles by mode: mode 0 sets the localized "settings" content description on a
 * semantics receiver, and any other mode parses one "key=value" line into a Pair.
 */
package app.i18n;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsProperties;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class SettingsItemLambda implements Function1 {
    public final int $mode;

    public SettingsItemLambda(int mode) {
        this.$mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch ($mode) {
            case 0:
                SemanticsPropertyReceiver semanticsScope = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
                String label = LocalizedStrings.translate("settings");
                semanticsScope.set(SemanticsProperties.INSTANCE.getContentDescription(), CollectionsKt.listOf(label));
        return Unit.INSTANCE;
            default:
                String traceLine = (String) obj;
                Intrinsics.checkNotNullParameter(traceLine, "l");
        // "key=value" becomes a pair with the value trimmed; other lines give null
        List<String> parts = StringsKt.split(traceLine, new char[]{'='}, false, 2);
        if (parts.size() != 2) {
            parts = null;
        }
        if (parts != null) {
            // Only the value is trimmed: " k = v " gives key " k " with its spaces kept and value
            // "v".
            return new Pair(parts.get(0), StringsKt.trim(parts.get(1)).toString());
        }
        return null;
        }
    }
}
