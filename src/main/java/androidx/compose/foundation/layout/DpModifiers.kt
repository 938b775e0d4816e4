/*
 * Compose padding and size modifiers for Java callers, taking whole dp counts; JvmName turns them
 * into static methods of DpModifiers.
 */
@file:JvmName("DpModifiers")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// padding(all.dp) and size(side.dp) under names Java can call.
fun padding(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)

/**
 * Width and height both become side dp, so the result is square.
 */
fun square(modifier: Modifier, side: Int): Modifier = modifier.size(side.dp)
