@file:JvmName("Nodes")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

// Updater.set: writes the value into the current node when it is new or changed.
fun <T, V> update(composer: Composer, value: V, setter: T.(V) -> Unit) = Updater<T>(composer).set(value, setter)
