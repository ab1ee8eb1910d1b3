/*
 * Builds the single process-wide ProviderFactory during class initialization. It loads the
 * provider's factory handler and wraps it in a CompatAdapter. If the provider classes cannot be
 * found, it falls back to a FallbackProviderFactory.
 */
package webview.compat;

import boundary.BoundaryCaster;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import loader.ProviderLoader;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import wrappers.CompatAdapter;

public abstract class ProviderHolder {
  public static final ProviderFactory provider;

  static {
    ProviderFactory factory;
    InvocationHandler handler;
    try {
      handler = ProviderLoader.loadFactory();
      factory = new CompatAdapter(13, BoundaryCaster.cast(WebViewProviderFactoryBoundaryInterface.class, handler));
    }
    catch(ClassNotFoundException e) {
      // No WebView support library provider is present.
      factory = new FallbackProviderFactory();
    }
    catch(IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
      // Other reflection failures are rethrown unchecked, so class initialization fails and later
      // uses of provider fail as well.
      throw new RuntimeException(e);
    }
    provider = factory;
  }
}
