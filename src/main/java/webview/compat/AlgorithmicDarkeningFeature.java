/*
 * Decides whether algorithmic darkening can be used. Framework support needs API 33 (TIRAMISU) or
 * later. WebView support starts from the superclass answer, and below API 29 it also requires the
 * current WebView package to report a large enough major version. That package comes from the
 * platform call on API 26 to 28 and from WebViewInfo below that.
 */
package webview.compat;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import webcompat.WebViewInfo;

public final class AlgorithmicDarkeningFeature extends FrameworkFeature {
  /**
   * Matches only the leading run of digits, so it reads the major version from a versionName.
   */
  public final Pattern versionPattern;

  public AlgorithmicDarkeningFeature() {
    super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    this.versionPattern = Pattern.compile("\\A\\d+");
  }

  @Override
  public final boolean isSupportedByFramework() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
  }

  @Override
  public final boolean isSupportedByWebView() {
    boolean supported = super.isSupportedByWebView();
    if(supported) {
      int sdk = Build.VERSION.SDK_INT;
      if(sdk < Build.VERSION_CODES.Q) {
        PackageInfo currentWebViewPackage;
        if(sdk >= Build.VERSION_CODES.O) {
          currentWebViewPackage = WebView.getCurrentWebViewPackage();
        }
        else {
          // Any reflection failure in the lookup below leaves the package null, which makes the
          // check report false.
          currentWebViewPackage = null;
          try {
            currentWebViewPackage = WebViewInfo.getCurrentPackage();
          }
          catch(ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
          }
        }
        if(currentWebViewPackage == null) {
          return false;
        }
        // Older WebView builds need a major version of at least 105.
        Matcher matcher = this.versionPattern.matcher(currentWebViewPackage.versionName);
        // For example, "105.0.5195.136" matches "105" and passes, while "104.0.1" fails. A name
        // that does not start with a digit fails find() and yields false.
        return matcher.find() && Integer.parseInt(currentWebViewPackage.versionName.substring(matcher.start(), matcher.end())) >= 105;
      }
    }
    return supported;
  }
}
