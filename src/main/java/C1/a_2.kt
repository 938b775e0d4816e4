@file:JvmName("a_2")

package C1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

// Offset(x, y) and Size(width, height) under names Java can call.
@JvmName("d")
fun d(x: Float, y: Float): Offset = Offset(x, y)

@JvmName("e")
fun e(width: Float, height: Float): Size = Size(width, height)
