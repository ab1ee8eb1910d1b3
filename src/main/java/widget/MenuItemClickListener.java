/*
 * Marker interface with no methods; implementing it adds only the type.
 */
package widget;

public interface MenuItemClickListener {
}
