/*
 * The Stroke is built once, at construction. With mask bit 4 clear, cap indexes a three-item list,
 * so a cap outside 0 to 2 throws IndexOutOfBoundsException.
 */
package graphics

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke

// A Stroke of the given width and cap (0 butt, 1 round, 2 square); mask bit 4 keeps the default cap.
class StrokeStyle(width: Float, cap: Int, mask: Int) {
    val stroke = Stroke(width, cap = if (mask and 4 != 0) Stroke.DefaultCap else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap])
}
