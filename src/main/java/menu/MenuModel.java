/*
 * Empty menu model class with no fields or methods, open for subclassing.
 */
package menu;

public class MenuModel {
}
