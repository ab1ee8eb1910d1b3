/*
 * Holds a single integer kind, fixed at construction, with no behavior.
 */
package tasks;

public final class NumberedTask {
  public final int kind;

  public NumberedTask(int kind) {
    this.kind = kind;
  }
}
