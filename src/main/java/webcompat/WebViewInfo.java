/*
 * Reads the loaded WebView package's PackageInfo by reflectively calling the static
 * getLoadedPackageInfo of the hidden WebViewFactory class.
 */
package webcompat;

import android.content.pm.PackageInfo;

import java.lang.reflect.InvocationTargetException;

public final class WebViewInfo {
  /**
   * Below API 26 there is no public call, so WebViewFactory is asked by reflection.
   */
  public static PackageInfo getCurrentPackage() throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
    return (PackageInfo)Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo").invoke(null);
  }
}
