/*
 * Reports multi-process mode as on only when the base check and the MULTI_PROCESS feature check
 * both pass. It then asks the provider's statics whether multi-process is currently enabled.
 */
package webview.compat;

import features.FeatureCheck;

public final class MultiProcessFeature extends BaseFeature {
  public MultiProcessFeature(int id, String publicName, String internalName) {
    super(id, publicName, internalName);
  }

  @Override
  public final boolean isSupportedByWebView() {
    if(super.isSupportedByWebView() && FeatureCheck.isFeatureSupported("MULTI_PROCESS")) {
      if(Features.MULTI_PROCESS_QUERY.isSupportedByWebView()) {
        return ProviderHolder.provider.getStatics().isMultiProcessEnabled();
      }
      // Throws rather than returning false when the query feature is missing, so callers must
      // expect this exception.
      throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
    return false;
  }
}
