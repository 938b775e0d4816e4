/*
 * Compiled into a class named Sizes, so Java calls Sizes.getWidth(size) and the like; each
 * function reads one property of the Size.
 */
@file:JvmName("Sizes")

package graphics

import androidx.compose.ui.geometry.Size

// Parts of a Size under names Java can call: smaller side, width, height.
@JvmName("getMinDimension")
fun getMinDimension(size: Size): Float = size.minDimension

@JvmName("getWidth")
fun getWidth(size: Size): Float = size.width

@JvmName("getHeight")
fun getHeight(size: Size): Float = size.height
