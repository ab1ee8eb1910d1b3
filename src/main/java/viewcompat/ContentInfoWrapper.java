/*
 * Holds a webview.compat CompatAdapter, which in turn carries a platform ContentInfo.
 */
package viewcompat;

import webview.compat.CompatAdapter;

public final class ContentInfoWrapper {
  public final CompatAdapter adapter;

  public ContentInfoWrapper(CompatAdapter adapter) {
    this.adapter = adapter;
  }
}
