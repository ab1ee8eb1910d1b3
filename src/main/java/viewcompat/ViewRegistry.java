package viewcompat;

import java.util.WeakHashMap;

public final class ViewRegistry {
  public static final WeakHashMap registry = new WeakHashMap();
}
