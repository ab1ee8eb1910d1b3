/*
 * Holds the TextView passed to its constructor in a final field.
 */
package textview;

import android.widget.TextView;

public final class TextHelper {
  public final TextView textView;

  public TextHelper(TextView textView) {
    this.textView = textView;
  }
}
