/*
 * Holds a platform ContentInfo in a final field, for ContentInfoWrapper to carry.
 */
package webview.compat;

import android.view.ContentInfo;

public final class CompatAdapter {
  public final ContentInfo contentInfo;

  public CompatAdapter(ContentInfo contentInfo) {
    this.contentInfo = contentInfo;
  }
}
