@file:JvmName("f")

package V

import androidx.compose.ui.geometry.Size

// Parts of a Size under names Java can call: smaller side, width, height.
@JvmName("c")
fun c(size: Size): Float = size.minDimension

@JvmName("d")
fun d(size: Size): Float = size.width

@JvmName("b")
fun b(size: Size): Float = size.height
