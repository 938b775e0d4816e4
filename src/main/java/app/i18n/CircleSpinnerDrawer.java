package app.i18n;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import graphics.CanvasScope;
import graphics.Sizes;
import graphics.StrokeStyle;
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
    public final Object invoke(Object scope) {
        CanvasScope drawScope = new CanvasScope((DrawScope) scope);
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // The stroke width is 11% of the size value, and inset is twice that width.
        float strokeWidth = Sizes.getMinDimension(drawScope.getSize()) * 0.11f;
        StrokeStyle stroke = new StrokeStyle(strokeWidth, 1, 26);
        float inset = 2 * strokeWidth;
        // arc open at the top, then a line from the top down to the centre
        drawScope.drawArc($color, -50.0f, 280.0f, OffsetKt.Offset(strokeWidth, strokeWidth), SizeKt.Size(Sizes.getWidth(drawScope.getSize()) - inset, Sizes.getHeight(drawScope.getSize()) - inset), 1.0f, stroke, null, 3);
        CanvasScope.drawLine(drawScope, $color, OffsetKt.Offset(Sizes.getWidth(drawScope.getSize()) / 2.0f, strokeWidth), OffsetKt.Offset(Sizes.getWidth(drawScope.getSize()) / 2.0f, Sizes.getHeight(drawScope.getSize()) * 0.5f), strokeWidth, 1, 480);
        return Unit.INSTANCE;
    }
}
