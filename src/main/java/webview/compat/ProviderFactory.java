/*
 * Declares what a WebView support provider offers. It creates a per-WebView provider, lists its
 * supported feature names and exposes its static operations.
 */
package webview.compat;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface ProviderFactory {
  WebViewProviderBoundaryInterface createWebView(WebView webView);

  String[] getSupportedFeatures();

  StaticsBoundaryInterface getStatics();
}
