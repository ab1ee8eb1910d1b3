/*
 * Names a feature twice: the public name callers ask about and the internal name matched against
 * the provider's supported-feature list.
 */
package webview.compat;

import java.util.Arrays;

public abstract class FrameworkFeature {
  public final String publicName;
  public final String internalName;

  public FrameworkFeature(String publicName, String internalName) {
    this.publicName = publicName;
    this.internalName = internalName;
  }

  public abstract boolean isSupportedByFramework();

  public boolean isSupportedByWebView() {
    // Reads ProviderHolder.provider on every call; with the fallback provider the list is empty,
    // so the answer is false.
    return Arrays.asList(ProviderHolder.provider.getSupportedFeatures()).contains(this.internalName);
  }
}
