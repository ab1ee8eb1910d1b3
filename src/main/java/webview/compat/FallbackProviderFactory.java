/*
 * Provider factory with nothing behind it: it reports an empty feature list and throws
 * UnsupportedOperationException for every other request.
 */
package webview.compat;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Used when no WebView package provides the support library: it offers no features.
 */
public final class FallbackProviderFactory implements ProviderFactory {
  @Override
  public WebViewProviderBoundaryInterface createWebView(WebView webView) {
    throw new UnsupportedOperationException("There is no WebView package to create a WebView provider");
  }

  @Override
  public String[] getSupportedFeatures() {
    // An empty array makes every FrameworkFeature.isSupportedByWebView check answer false instead
    // of throwing like the other two methods.
    return new String[0];
  }

  @Override
  public StaticsBoundaryInterface getStatics() {
    throw new UnsupportedOperationException("There is no WebView package to give its statics");
  }
}
