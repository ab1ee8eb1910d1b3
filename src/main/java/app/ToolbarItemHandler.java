/*
 * Pairs a toolbar listener with a host that carries a Window.Callback; both classes only store
 * their constructor argument in a final field, with no checks and no behavior of their own.
 */
package app;

import android.view.Window;

import widget.ToolbarItemListener;

/**
 * Hands a toolbar's items on to its host's window callback.
 */
public final class ToolbarItemHandler implements ToolbarItemListener {
  public final Host host;

  public ToolbarItemHandler(Host host) {
    this.host = host;
  }

  public static final class Host {
    public final Window.Callback windowCallback;

    public Host(Window.Callback windowCallback) {
      this.windowCallback = windowCallback;
    }
  }
}
