/*
 * Logs a throwable under the CrashShield tag and records the object in a set, which isBlocked then
 * checks; nothing is ever removed explicitly.
 */
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps a failing object from failing again: once it has thrown, it is blocked.
 */
public final class CrashShield {
  /**
   * The WeakHashMap backing lets a blocked object still be garbage collected, and membership uses
   * the object's equals and hashCode.
   */
  public static final Set<Object> blocked = Collections.newSetFromMap(new WeakHashMap<>());

  public static boolean isBlocked(Object object) {
    return blocked.contains(object);
  }

  public static void handle(Throwable throwable, Object object) {
    Log.e("CrashShield", "Blocked " + object, throwable);
    blocked.add(object);
  }
}
