/*
 * Reports readiness as whether SdkState holds a context, which only SdkState.initialize sets.
 */
package sdk;

public final class SdkInitState {
  public static boolean isReady() {
    return SdkState.context != null;
  }
}
