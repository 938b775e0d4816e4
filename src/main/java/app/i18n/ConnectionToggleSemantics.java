/*
 * Sets an accessibility content description on a semantics receiver, choosing the label from a
 * flag captured at construction.
 */
package app.i18n;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsProperties;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ConnectionToggleSemantics implements Function1 {
    public final boolean $disconnect;

    public ConnectionToggleSemantics(boolean disconnect) {
        this.$disconnect = disconnect;
    }

    @Override
    public final Object invoke(Object receiver) {
        SemanticsPropertyReceiver semanticsScope = (SemanticsPropertyReceiver) receiver;
        Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
        // A true flag gives "Disconnect" and false gives "Connect". These labels are fixed English
        // text, not looked up through LocalizedStrings as the other labels in this package are.
        String label = $disconnect ? "Disconnect" : "Connect";
        semanticsScope.set(SemanticsProperties.INSTANCE.getContentDescription(), CollectionsKt.listOf(label));
        return Unit.INSTANCE;
    }
}
