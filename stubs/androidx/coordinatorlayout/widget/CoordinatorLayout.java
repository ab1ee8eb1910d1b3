package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import viewcompat.WindowInsetsWrapper;

/**
 * Stand-in for the coordinator layout: its last insets s, whether they draw t, and b_2 params on
 * the children it adds.
 */
public class CoordinatorLayout extends FrameLayout {
  public WindowInsetsWrapper s;
  public boolean t;

  /**
   * Lays children out as a FrameLayout; the real class extends ViewGroup.
   */
  public CoordinatorLayout(Context context) {
    super(context);
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
    return params instanceof b_2;
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
    return new b_2(params);
  }
}
