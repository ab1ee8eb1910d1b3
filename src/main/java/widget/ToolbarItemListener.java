/*
 * Marker interface with no methods, implemented by ToolbarItemHandler.
 */
package widget;

public interface ToolbarItemListener {
}
