package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

/**
 * Stand-in for the WebView package's boundary interface of this name.
 */
public interface WebViewProviderFactoryBoundaryInterface {
  InvocationHandler createWebView(WebView webView);

  InvocationHandler getStatics();

  String[] getSupportedFeatures();
}
