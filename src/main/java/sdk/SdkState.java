/*
 * Holds the application context in a static field; getContext throws IllegalStateException until
 * initialize has been called with a non-null context.
 */
package sdk;

import android.content.Context;

public final class SdkState {
  public static Context context;

  public static void initialize(Context context) {
    SdkState.context = context.getApplicationContext();
  }

  public static Context getContext() {
    if(!SdkInitState.isReady()) {
      throw new IllegalStateException("The SDK has not been initialized");
    }
    return SdkState.context;
  }
}
