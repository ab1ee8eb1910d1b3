package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/**
 * Stand-in for the WebView package's boundary interface of this name.
 */
public interface WebMessageBoundaryInterface {
  String getData();

  InvocationHandler[] getPorts();

  InvocationHandler getMessagePayload();
}
