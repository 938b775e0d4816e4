/*
 * A Compose modifier node that Compose calls with its layout coordinates when its global position
 * may have changed. It only forwards them to whatever callback is stored at that moment, so
 * reassigning callback changes where the next call goes.
 */
package j0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;

public final class OnGloballyPositionedNode extends Modifier.Node implements GlobalPositionAwareModifierNode {
   public kotlin.jvm.functions.Function1 callback;

   @Override
   public final void onGloballyPositioned(LayoutCoordinates coordinates) {
      // callback must be assigned before onGloballyPositioned runs, or this throws NullPointerException.
      this.callback.invoke(coordinates);
   }
}
