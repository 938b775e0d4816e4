/*
 * Adds createLayout, the one method an implementer must supply, on top of Compose's
 * IntrinsicMeasureScope. layout is a default method, so every implementer gets it without writing
 * it.
 */
package j0;

import androidx.compose.ui.layout.IntrinsicMeasureScope;

import java.util.Map;

public interface MeasureScope extends IntrinsicMeasureScope {
   /**
    * layout forwards all four arguments unchanged to createLayout and adds nothing.
    */
   default MeasureResult layout(int width, int height, Map alignmentLines, kotlin.jvm.functions.Function1 placementBlock) {
      return this.createLayout(width, height, alignmentLines, placementBlock);
   }

   MeasureResult createLayout(int width, int height, Map alignmentLines, kotlin.jvm.functions.Function1 placementBlock);
}
