/*
 * Adds a numeric id to FrameworkFeature; support then rests on
 * FrameworkFeature.isSupportedByWebView, which matches the internal name against the provider's
 * list.
 */
package webview.compat;

/**
 * A feature that only a WebView package offers, never the framework.
 */
public class BaseFeature extends FrameworkFeature {
  public final int id;

  public BaseFeature(int id, String publicName, String internalName) {
    super(publicName, internalName);
    this.id = id;
  }

  @Override
  public boolean isSupportedByFramework() {
    return false;
  }
}
