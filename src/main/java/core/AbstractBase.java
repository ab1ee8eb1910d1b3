/*
 * Empty abstract class with no fields or methods, usable only through subclasses.
 */
package core;

public abstract class AbstractBase {
}
