/*
 * Checks the delegate's callbacks for the install referrer, event logging, adid dispatch, profile
 * installer results and injected values. SdkState is static, so it is cleared before each test and
 * any path needing the context must come after SdkState.initialize.
 */
package webview.compat;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import bridges.TomBridge;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.common.internal.g_2;

import events.EventLogger;

import factory.InstanceHolder;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import safety.CrashShield;

import sdk.SdkState;

@RunWith(RobolectricTestRunner.class)
public class SdkCallbacksTest {
  final Application app = RuntimeEnvironment.getApplication();

  /**
   * The Play Store's part: answers the referrer it was given, or fails when it has none.
   */
  static final class PlayStore extends InstallReferrerClient {
    final String referrer;
    boolean ended;

    PlayStore(String referrer) {
      this.referrer = referrer;
    }

    @Override
    public boolean isReady() {
      return true;
    }

    @Override
    public void startConnection(InstallReferrerStateListener listener) {
    }

    @Override
    public void endConnection() {
      // ended lets a test see whether the delegate closed the connection after reading the
      // referrer.
      this.ended = true;
    }

    @Override
    public ReferrerDetails getInstallReferrer() throws RemoteException {
      if(this.referrer == null) {
        throw new RemoteException();
      }
      Bundle bundle = new Bundle();
      bundle.putString("install_referrer", this.referrer);
      return new ReferrerDetails(bundle);
    }
  }

  @Before
  public void uninitialize() {
    // Clears the static context left by an earlier test; without this, a test expecting an
    // uninitialized SDK would find a ready one.
    SdkState.context = null;
  }

  /**
   * Reports the given setup code to a new delegate around store and returns the preferences file
   * that delegate writes to.
   */
  SharedPreferences finish(PlayStore store, int code) {
    new TaggedDelegate(store, null).onInstallReferrerSetupFinished(code);
    return this.app.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
  }

  @Test
  public void installReferrerStoresFacebookReferrers() {
    SdkState.initialize(this.app);
    PlayStore store = new PlayStore("utm_source=fb");
    // With code 0 and the referrer utm_source=fb, the referrer and the updated flag are stored and
    // the connection is ended.
    SharedPreferences preferences = finish(store, 0);
    assertEquals("utm_source=fb", preferences.getString("install_referrer", null));
    assertTrue(preferences.getBoolean("is_referrer_updated", false));
    assertTrue(store.ended);
  }

  @Test
  public void installReferrerOnlyFlagsOtherReferrers() {
    SdkState.initialize(this.app);
    // Another referrer with code 0 is not stored, while code 2 still sets the updated flag.
    assertNull(finish(new PlayStore("utm_source=other"), 0).getString("install_referrer", null));
    assertTrue(finish(new PlayStore("utm_source=other"), 2).getBoolean("is_referrer_updated", false));
    PlayStore failing = new PlayStore(null);
    // The file carries over between calls within one test, so its single entry is the
    // is_referrer_updated flag from the code-2 call; the failing fetch stored no referrer and left
    // the connection open.
    SharedPreferences preferences = finish(failing, 0);
    assertFalse(failing.ended);
    assertEquals(1, preferences.getAll().size());
  }

  @Test
  public void installReferrerFailureBlocksTheDelegate() {
    PlayStore store = new PlayStore("utm_source=fb");
    TaggedDelegate delegate = new TaggedDelegate(store, null);
    // Before initialization SdkState has no context, and this call is expected to end with the
    // delegate blocked.
    delegate.onInstallReferrerSetupFinished(2);
    assertTrue(CrashShield.isBlocked(delegate));
    SdkState.initialize(this.app);
    // Once blocked, the delegate does nothing even after initialization: the connection stays open
    // and nothing is written.
    delegate.onInstallReferrerSetupFinished(2);
    assertFalse(store.ended);
    assertTrue(this.app.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getAll().isEmpty());
  }

  @Test
  public void logEventKeepsEventsOnceReady() {
    TaggedDelegate delegate = new TaggedDelegate(this.app, "app-id");
    // Logged before initialization, this event is dropped; the two later events are kept in order,
    // the bundle by identity and null parameters accepted.
    delegate.logEvent(new Bundle(), "dropped");
    SdkState.initialize(this.app);
    Bundle parameters = new Bundle();
    delegate.logEvent(parameters, "first");
    delegate.logEvent(null, "second");
    EventLogger logger = (EventLogger)delegate.target;
    assertEquals(2, logger.events.size());
    assertEquals("first", logger.events.get(0).first);
    assertSame(parameters, logger.events.get(0).second);
    assertEquals("second", logger.events.get(1).first);
  }

  @Test
  public void adidIsDispatchedAsCode2() {
    TomBridge bridge = new TomBridge();
    // A null adid dispatches nothing; a non-null one lands under code 2 in the bridge.
    new TaggedDelegate(0, bridge).onAdidReceived(null);
    assertTrue(bridge.values.isEmpty());
    new TaggedDelegate(0, bridge).onAdidReceived("adid");
    assertEquals("adid", bridge.values.get(2));
  }

  @Test
  public void profileInstallerResultSetsTheCode() {
    ProfileInstallReceiver receiver = new ProfileInstallReceiver();
    // setResultCode writes into the pending result, so the receiver needs one outside a real
    // broadcast.
    receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
    new TaggedDelegate(0, receiver).onResultReceived(1, null);
    assertEquals(1, receiver.getResultCode());
    IOException cause = new IOException("disk");
    new TaggedDelegate(0, receiver).onResultReceived(7, cause);
    assertEquals(7, receiver.getResultCode());
    // Index 1 assumes the code-1 result logged one entry first; the code-7 result logs at ERROR
    // with RESULT_IO_EXCEPTION and its cause attached.
    ShadowLog.LogItem last = ShadowLog.getLogsForTag("ProfileInstaller").get(1);
    assertEquals(Log.ERROR, last.type);
    assertEquals("RESULT_IO_EXCEPTION", last.msg);
    assertSame(cause, last.throwable);
  }

  @Test
  public void injectedValuesComeFromTheContext() {
    // Kind 4 answers with the package name of the holder's context; kind 0 gives a g_2 holding
    // that same context.
    assertEquals(this.app.getPackageName(), new TaggedDelegate(4, new InstanceHolder(this.app)).get());
    assertSame(this.app, ((g_2)new TaggedDelegate(0, new InstanceHolder(this.app)).get()).context);
  }
}
