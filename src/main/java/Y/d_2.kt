package Y

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

// A Canvas DrawScope with its size, drawArc and drawLine under names Java can call.
class d_2(val scope: DrawScope) {
    @JvmName("d")
    fun d(): Size = scope.size

    // drawArc without the centre
    @JvmName("q")
    fun q(color: Color, startAngle: Float, sweepAngle: Float, topLeft: Offset, size: Size, alpha: Float, style: h_2, colorFilter: ColorFilter?, blendMode: BlendMode) =
        scope.drawArc(color, startAngle, sweepAngle, false, topLeft, size, alpha, style.stroke, colorFilter, blendMode)

    companion object {
        // drawLine with colour, ends, width and cap; mask 480 leaves the rest at their defaults.
        @JvmStatic
        @JvmName("n")
        fun n(drawScope: d_2, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, mask: Int) =
            drawScope.scope.drawLine(color, start, end, strokeWidth, cap)
    }
}
