/*
 * Wraps a Java Class and keeps a static table from Java type names to Kotlin type names, filled
 * once when the class is initialized.
 */
package intrinsics;

import java.util.HashMap;

public final class ClassRef {
  public static final HashMap<String, String> KOTLIN_NAMES = new HashMap<>();
  public final Class jClass;

  static {
    // The three arrays are parallel, so index 4 of each names the same type: both int and
    // java.lang.Integer map to kotlin.Int.
    Class[] primitives = {boolean.class, char.class, byte.class, short.class, int.class, float.class, long.class, double.class};
    Class[] boxes = {Boolean.class, Character.class, Byte.class, Short.class, Integer.class, Float.class, Long.class, Double.class};
    String[] names = {"Boolean", "Char", "Byte", "Short", "Int", "Float", "Long", "Double"};
    for(int index = 0; index < names.length; ++index) {
      KOTLIN_NAMES.put(primitives[index].getName(), "kotlin." + names[index]);
      KOTLIN_NAMES.put(boxes[index].getName(), "kotlin." + names[index]);
    }
    // Object and String have no primitive partner, so they are added by hand after the loop.
    KOTLIN_NAMES.put("java.lang.Object", "kotlin.Any");
    KOTLIN_NAMES.put("java.lang.String", "kotlin.String");
  }

  public ClassRef(Class jClass) {
    this.jClass = jClass;
  }
}
