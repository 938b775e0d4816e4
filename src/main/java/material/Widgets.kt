@file:JvmName("Widgets")

package material

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// HorizontalDivider under a name Java can call; a null modifier or a zero thickness takes the default.
@Composable
@JvmName("divider")
fun divider(modifier: Modifier?, thickness: Dp, color: Color) =
    HorizontalDivider(modifier ?: Modifier, if (thickness.value > 0f) thickness else DividerDefaults.Thickness, color)
