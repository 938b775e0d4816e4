@file:JvmName("b_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// padding(all.dp) under a name Java can call.
fun e(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
