/*
 * OnSizeChangedNode implements this interface, comparing each new packed size with the last one.
 */
package node;

// A node told its new packed size through onRemeasured.
public interface LayoutAwareNode {
   void onRemeasured(long size);

   boolean getShouldAutoInvalidate();
}
