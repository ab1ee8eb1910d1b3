package androidx.appcompat.widget;

import menu.MenuCallback;

import widget.MenuItemClickListener;

/**
 * Stand-in for the AppCompat action menu view: its item listener I and its menu callback D.
 */
public class ActionMenuView {
  public MenuItemClickListener I;
  public MenuCallback D;
}
