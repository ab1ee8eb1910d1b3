/*
 * Finds the class loader of the loaded WebView implementation, then reflectively calls a static
 * factory method of the glue class inside that loader and returns the handler it gives.
 */
package loader;

import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProviderLoader {
  /**
   * Loads the support library glue from the WebView package's class loader and asks it for its
   * provider factory. Throws ClassNotFoundException when the WebView package has none.
   */
  public static InvocationHandler loadFactory() throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
    ClassLoader loader;
    // From API 28 (P) the loader is public; earlier it is taken from the class of the provider
    // object returned by the hidden WebViewFactory.getProvider, made accessible first.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      loader = WebView.getWebViewClassLoader();
    }
    else {
      Method getProvider = Class.forName("android.webkit.WebViewFactory").getDeclaredMethod("getProvider");
      getProvider.setAccessible(true);
      loader = getProvider.invoke(null).getClass().getClassLoader();
    }
    // Passing false loads the class without initializing it; initialization happens when its
    // static method is invoked on the next line.
    Class glue = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader);
    return (InvocationHandler)glue.getDeclaredMethod("createWebViewProviderFactory").invoke(null);
  }
}
