/*
 * Holds one shared Extras instance as EMPTY; the class itself has no fields.
 */
package creation;

public final class Extras {
  public static final Extras EMPTY = new Extras();
}
