/*
 * Scans Features.ALL for a feature with a matching public name and reports support from either the
 * framework side or the WebView side.
 */
package features;

import webview.compat.Features;
import webview.compat.FrameworkFeature;

public final class FeatureCheck {
  /**
   * True when a feature of Features with that public name is supported by the framework or by the
   * WebView; false for a name that Features lacks.
   */
  public static boolean isFeatureSupported(String publicName) {
    for(FrameworkFeature feature : Features.ALL) {
      // The framework check runs first and short-circuits, so the WebView provider's feature list
      // is read only when the framework lacks the feature.
      if(feature.publicName.equals(publicName) && (feature.isSupportedByFramework() || feature.isSupportedByWebView())) {
        return true;
      }
    }
    return false;
  }
}
