/*
 * Adapts a WebView provider factory boundary object, kept as an untyped target, to the
 * ProviderFactory interface. Each call casts the target to
 * WebViewProviderFactoryBoundaryInterface, so a target of another type fails with
 * ClassCastException on first use.
 */
package wrappers;

import android.webkit.WebView;

import boundary.BoundaryCaster;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import webview.compat.ProviderFactory;

public final class CompatAdapter implements ProviderFactory {
  public final int kind;
  public final Object target;

  public CompatAdapter(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public WebViewProviderBoundaryInterface createWebView(WebView webView) {
    // The factory hands back InvocationHandlers, so createWebView and getStatics wrap each one in
    // a proxy of the matching boundary interface through BoundaryCaster.
    return BoundaryCaster.cast(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).createWebView(webView));
  }

  @Override
  public String[] getSupportedFeatures() {
    // The feature list passes through as the factory returns it, so FrameworkFeature checks see
    // exactly that array.
    return ((WebViewProviderFactoryBoundaryInterface)this.target).getSupportedFeatures();
  }

  @Override
  public StaticsBoundaryInterface getStatics() {
    return BoundaryCaster.cast(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).getStatics());
  }
}
