package androidx.appcompat.widget;

import widget.ToolbarItemListener;

/**
 * Stand-in for the AppCompat toolbar: its menu host O, filled by the caller, and its item
 * listener Q.
 */
public class Toolbar {
  public MenuHost O;
  public ToolbarItemListener Q;

  public interface MenuHost {
    boolean dispatchMenuItem();
  }
}
