/*
 * Every method forwards straight to the wrapped DrawScope, so the drawing lands on whatever canvas
 * that scope draws to. A StrokeStyle argument is passed on as its Stroke.
 */
package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

// A Canvas DrawScope with its size, drawArc and drawLine under names Java can call.
class CanvasScope(val scope: DrawScope) {
    /**
     * Returns the wrapped scope's size at the moment of the call.
     */
    @JvmName("getSize")
    fun getSize(): Size = scope.size

    // drawArc without the centre
    @JvmName("drawArc")
    fun drawArc(color: Color, startAngle: Float, sweepAngle: Float, topLeft: Offset, size: Size, alpha: Float, style: StrokeStyle, colorFilter: ColorFilter?, blendMode: BlendMode) =
        scope.drawArc(color, startAngle, sweepAngle, false, topLeft, size, alpha, style.stroke, colorFilter, blendMode)

    /**
     * drawLine is a static member that takes the wrapper as its first argument, so Java calls it
     * as CanvasScope.drawLine(scope, ...).
     */
    companion object {
        // drawLine with colour, ends, width and cap; mask 480 leaves the rest at their defaults.
        @JvmStatic
        @JvmName("drawLine")
        fun drawLine(drawScope: CanvasScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, mask: Int) =
            drawScope.scope.drawLine(color, start, end, strokeWidth, cap)
    }
}
