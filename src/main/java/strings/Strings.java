/*
 * Substring test delegating to String.contains; a null text or part throws NullPointerException.
 */
package strings;

public final class Strings {
  public static boolean includes(String text, String part) {
    return text.contains(part);
  }
}
