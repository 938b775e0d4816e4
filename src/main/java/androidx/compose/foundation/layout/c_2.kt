@file:JvmName("c_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// size(size.dp) under a name Java can call.
fun f(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
