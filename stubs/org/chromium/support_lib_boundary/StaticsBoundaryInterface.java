package org.chromium.support_lib_boundary;

/**
 * Stand-in for the WebView package's boundary interface of this name.
 */
public interface StaticsBoundaryInterface {
  boolean isMultiProcessEnabled();
}
