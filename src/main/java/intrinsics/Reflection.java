/*
 * Builds a new ClassRef around the given class on every call, with no caching.
 */
package intrinsics;

public final class Reflection {
  public static ClassRef classOf(Class jClass) {
    return new ClassRef(jClass);
  }
}
