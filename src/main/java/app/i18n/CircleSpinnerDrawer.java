package app.i18n;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Canvas draw block for the spinner icon, in the captured colour.
 */
public final class CircleSpinnerDrawer implements Function1 {
    public final long $color;

    public CircleSpinnerDrawer(long color) {
        this.$color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        Y.d_2 drawScope = new Y.d_2((DrawScope) obj);
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // The stroke width is 11% of the size value, and f is twice that width.
        float w = V.f.c(drawScope.d()) * 0.11f;
        Y.h_2 sty = new Y.h_2(w, 1, 26);
        float f = 2 * w;
        // arc open at the top, then a line from the top down to the centre
        drawScope.q($color, -50.0f, 280.0f, C1.a_2.d(w, w), C1.a_2.e(V.f.d(drawScope.d()) - f, V.f.b(drawScope.d()) - f), 1.0f, sty, null, 3);
        Y.d_2.n(drawScope, $color, C1.a_2.d(V.f.d(drawScope.d()) / 2.0f, w), C1.a_2.d(V.f.d(drawScope.d()) / 2.0f, V.f.b(drawScope.d()) * 0.5f), w, 1, 480);
        return Unit.INSTANCE;
    }
}
