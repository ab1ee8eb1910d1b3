/*
 * Makes WebView.getWebViewClassLoader return the test class loader through a shadow, so
 * ProviderLoader finds SupportLibReflectionUtil and the provider is built from it. Tests then
 * check the loaded feature list, feature checks reading it, a version rule for darkening below API
 * 29, and how message payloads become messages.
 */
package webview.compat;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import com.getcapacitor.MessageHandler;

import java.lang.reflect.InvocationHandler;
import java.util.Map;

import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * A WebView package is installed: its class loader holds the support library glue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.chromium.support_lib_glue", shadows = ProviderTest.ShadowProviderWebView.class)
public class ProviderTest {
  @Implements(WebView.class)
  public static class ShadowProviderWebView extends ShadowWebView {
    @Implementation
    protected static ClassLoader getWebViewClassLoader() {
      return ProviderTest.class.getClassLoader();
    }
  }

  /**
   * Sets the current WebView package to one with the given version name, or to none for null, and
   * checks darkening with SDK_INT forced to 28; the finally block restores the real level so later
   * tests are unaffected.
   */
  static Boolean darkeningBelowApi29(String versionName) {
    PackageInfo webViewPackage = null;
    if(versionName != null) {
      webViewPackage = new PackageInfo();
      webViewPackage.versionName = versionName;
    }
    ShadowWebView.setCurrentWebViewPackage(webViewPackage);
    int sdk = Build.VERSION.SDK_INT;
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
    try {
      return new AlgorithmicDarkeningFeature().isSupportedByWebView();
    }
    finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
  }

  @Test
  public void providerGivesItsFeaturesAndStatics() {
    // The factory arrives wrapped in wrappers.CompatAdapter and lists exactly the glue's array,
    // ALGORITHMIC_DARKENING included, which is why darkening reports WebView support.
    assertTrue(ProviderHolder.provider instanceof wrappers.CompatAdapter);
    assertArrayEquals(SupportLibReflectionUtil.features, ProviderHolder.provider.getSupportedFeatures());
    assertTrue(new AlgorithmicDarkeningFeature().isSupportedByWebView());
    MultiProcessFeature multiProcess = new MultiProcessFeature(2, "MULTI_PROCESS", "MULTI_PROCESS_QUERY");
    // Multi-process support follows the statics handler, which returns multiProcess on each call,
    // so flipping the flag flips the answer.
    SupportLibReflectionUtil.multiProcess = true;
    assertTrue(multiProcess.isSupportedByWebView());
    SupportLibReflectionUtil.multiProcess = false;
    assertFalse(multiProcess.isSupportedByWebView());
  }

  @Test
  public void darkeningBelowApi29NeedsWebView105() {
    // 104.0.1 fails and 105.0.1 passes, so the expected cut-off is major version 105; with no
    // package the answer is false.
    assertFalse(darkeningBelowApi29("104.0.1"));
    assertTrue(darkeningBelowApi29("105.0.1"));
    assertFalse(darkeningBelowApi29(null));
  }

  @Test
  public void messagePayloadGivesStringOrArrayBuffer() {
    // The payload type picks the field: 0 gives string data, 1 gives the byte array, and 2 gives
    // no message at all.
    MessageHandler text = WebViewTest.post(payload(0, "hi", null), true);
    assertEquals("hi", text.message.data);
    byte[] bytes = {1, 2};
    assertArrayEquals(bytes, WebViewTest.post(payload(1, null, bytes), true).message.arrayBuffer);
    assertNull(WebViewTest.post(payload(2, "hi", bytes), true).message);
  }

  static InvocationHandler payload(int type, String text, byte[] bytes) {
    // The payload handler answers getType and getAsString by name and returns the bytes for any
    // other call.
    InvocationHandler payload = (proxy, method, args) -> method.getName().equals("getType") ? type : method.getName().equals("getAsString") ? text : bytes;
    return WebViewTest.answering(Map.of("getPorts", new InvocationHandler[0], "getMessagePayload", payload));
  }
}
