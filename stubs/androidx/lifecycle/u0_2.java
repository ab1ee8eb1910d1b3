package androidx.lifecycle;

import java.util.HashMap;

/**
 * Stand-in for the lifecycle library's view model store: models by key.
 */
public class u0_2 {
  public final HashMap<String, r0_2> models = new HashMap<>();
}
