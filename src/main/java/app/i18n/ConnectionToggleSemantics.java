package app.i18n;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Semantics block for the connection toggle. The spoken label follows the captured flag.
 */
public final class ConnectionToggleSemantics implements Function1 {
    public final boolean $disconnect;

    public ConnectionToggleSemantics(boolean disconnect) {
        this.$disconnect = disconnect;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semanticsScope = (SemanticsPropertyReceiver) obj;
        Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
        // True gives "Disconnect" and false gives "Connect". Unlike the settings label, this text
        // is not passed through LocalizedStrings.
        String label = $disconnect ? "Disconnect" : "Connect";
        KProperty[] delegatedProperties = s0.q_2.a;
        semanticsScope.set(s0.o_2.a, n1.o_2.z(label));
        return Unit.INSTANCE;
    }
}
