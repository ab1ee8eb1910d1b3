/*
 * Collects dispatched string values in a HashMap keyed by integer code; dispatching a repeated
 * code overwrites the earlier value.
 */
package bridges;

import java.util.HashMap;

public final class TomBridge {
  public final HashMap<Integer, String> values = new HashMap<>();

  public static void dispatch(TomBridge bridge, int code, String value) {
    bridge.values.put(code, value);
  }
}
