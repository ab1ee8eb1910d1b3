/*
 * Supplies the provider factory handler that ProviderLoader finds by class name: a getStatics call
 * gets the statics handler, any other call gets the features array.
 */
package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;

/**
 * The WebView package's part: its provider factory lists features and gives its statics.
 */
public final class SupportLibReflectionUtil {
  public static String[] features = {"ALGORITHMIC_DARKENING", "MULTI_PROCESS_QUERY", "WEB_MESSAGE_ARRAY_BUFFER"};
  public static boolean multiProcess;

  public static InvocationHandler createWebViewProviderFactory() {
    // The statics handler answers every call with the current multiProcess value, so a test can
    // flip it between calls.
    InvocationHandler statics = (proxy, method, args) -> multiProcess;
    return (proxy, method, args) -> method.getName().equals("getStatics") ? statics : features;
  }
}
