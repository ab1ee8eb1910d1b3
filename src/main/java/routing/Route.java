/*
 * Empty route class with no members, so instances compare only by identity.
 */
package routing;

public class Route {
}
