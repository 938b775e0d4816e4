/*
 * Describes the outcome of measuring a layout: its size, plus callbacks that run later.
 * MeasureScope.createLayout returns it.
 */
package j0;

import java.util.Map;

/**
 * getRulers() returns a Function1, and getAlignmentLines() returns an untyped Map.
 */
public interface MeasureResult {
   int getWidth();

   int getHeight();

   Map getAlignmentLines();

   void placeChildren();

   kotlin.jvm.functions.Function1 getRulers();
}
