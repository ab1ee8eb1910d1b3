package androidx.coordinatorlayout.widget;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the coordinator layout's params: a holds the child's behaviour.
 */
public class b_2 extends FrameLayout.LayoutParams {
  public Object a;

  public b_2(ViewGroup.LayoutParams source) {
    super(source);
  }
}
