/*
 * Remembers the last size it reported and calls onSizeChanged with a PackedIntSize only when
 * onRemeasured brings a different packed value.
 */
package j0;

import androidx.compose.ui.Modifier;

public final class OnSizeChangedNode extends Modifier.Node implements node.LayoutAwareNode {
   public kotlin.jvm.functions.Function1 onSizeChanged;
   /**
    * Starts at 0, so the first remeasure to any nonzero packed size is reported, while a first
    * size that packs to 0 is not.
    */
   public long previousSize;

   // Notifies the callback only when the value actually changed.
   @Override
   public final void onRemeasured(long size) {
      if (!unit.PackedIntSize.sameSize(this.previousSize, size)) {
         this.onSizeChanged.invoke(new unit.PackedIntSize(size));
         // previousSize is stored only after the callback, so a throwing callback leaves previousSize unchanged.
         this.previousSize = size;
      }

   }

   @Override
   public final boolean getShouldAutoInvalidate() {
      return true;
   }
}
