/*
 * Registers the two known WebView-only features; ALL is a fixed-size list that FeatureCheck scans
 * by public name.
 */
package webview.compat;

import java.util.Arrays;
import java.util.List;

public final class Features {
  /**
   * Public and internal names can differ: MULTI_PROCESS is asked for by callers but matched as
   * MULTI_PROCESS_QUERY in the provider's list.
   */
  public static final BaseFeature MULTI_PROCESS_QUERY = new BaseFeature(0, "MULTI_PROCESS", "MULTI_PROCESS_QUERY");
  public static final BaseFeature MESSAGE_PAYLOAD = new BaseFeature(1, "WEB_MESSAGE_ARRAY_BUFFER", "WEB_MESSAGE_ARRAY_BUFFER");
  public static final List<FrameworkFeature> ALL = Arrays.asList(MULTI_PROCESS_QUERY, MESSAGE_PAYLOAD);
}
