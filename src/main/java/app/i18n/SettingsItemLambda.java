package app.i18n;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Mode 0 sets the settings accessibility label. Every other mode parses one line of text.
 */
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
                // This label is looked up through LocalizedStrings, so it follows the current
                // language.
                String label = LocalizedStrings.translate("settings");
                KProperty[] delegatedProperties = s0.q_2.a;
                semanticsScope.set(s0.o_2.a, n1.o_2.z(label));
        return Unit.INSTANCE;
            default:
                String s = (String) obj;
                Intrinsics.checkNotNullParameter(s, "l");
        // "key=value" becomes a pair with the value trimmed; other lines give null
        List<String> parts = I1.g_2.v0(s, new char[]{'='}, 2, 2);
        // Any line that does not give exactly two parts maps to null. Callers must therefore skip
        // null results.
        if (parts.size() != 2) {
            parts = null;
        }
        if (parts != null) {
            return new Pair(parts.get(0), I1.g_2.A0((String)parts.get(1)).toString());
        }
        return null;
        }
    }
}
