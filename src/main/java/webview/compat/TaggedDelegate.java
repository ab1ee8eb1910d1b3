/*
 * One class implements many callback and provider interfaces. The constructor fixes kind and fills
 * target, and each interface method then casts target to the type its role expects. Calling a
 * method meant for another role therefore fails on that cast. Roles include content-provider
 * queries, install-referrer handling, event logging, view-model lookup, ContentInfo builder
 * callbacks, toolbar menu forwarding, window insets for a CoordinatorLayout, JS dialog results,
 * and a web-message listener that converts incoming messages and ports before passing them on.
 */
package webview.compat;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.b_2;
import androidx.fragment.app.a0_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.u0_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import app.ToolbarItemHandler;

import boundary.BoundaryCaster;

import bridges.TomBridge;

import callback.StringCallback;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.l_2;
import com.google.android.gms.common.internal.e_2;
import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.common.internal.m0_2;

import compat.CompatCallback;

import creation.Extras;

import events.EventLogger;

import factory.InstanceFactory;
import factory.InstanceHolder;

import inject.ValueProvider;

import intrinsics.Checks;
import intrinsics.ClassRef;
import intrinsics.Reflection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import menu.MenuCallback;
import menu.MenuModel;

import modules.ContextProvider;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import routing.Route;

import safety.CrashShield;

import sdk.SdkInitState;
import sdk.SdkState;

import services.ServiceCallback;
import services.ServiceContext;

import strings.Strings;

import tasks.BoundTask;
import tasks.NumberedTask;

import textview.TextHelper;

import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoWrapper;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsWrapper;

import webcompat.WebMessage;

import widget.MenuItemClickListener;
import widget.ToolbarItemListener;

public final class TaggedDelegate implements WebMessageListenerBoundaryInterface, ValueProvider, InstanceFactory, CompatCallback, ContentInfoBuilder, InstallReferrerStateListener, StringCallback, MenuCallback, MenuItemClickListener, ServiceCallback, e_2, InsetsListener {
  // Selects which role this shared delegate plays; target holds the wrapped object for that role.
  public final int kind;
  /**
   * Not final: onPostMessage assigns it after building port delegates with the kind-only
   * constructor.
   */
  public Object target;

  public TaggedDelegate(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Kind 10 starts with an empty ConcurrentHashMap and kind 17 with an empty LinkedHashSet, which
   * unregister removes routes from. Every other kind leaves target null until it is assigned.
   */
  public TaggedDelegate(int kind) {
    this.kind = kind;
    switch(kind) {
      case 10: {
        this.target = new ConcurrentHashMap<>();
        return;
      }
      case 17: {
        this.target = new LinkedHashSet<>();
        return;
      }
      default: {
        return;
      }
    }
  }

  /**
   * Kind 5. The unstable client may be null when no provider matches the uri; query and close both
   * check for that.
   */
  public TaggedDelegate(Context context, Uri uri) {
    this.kind = 5;
    this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
  }

  /**
   * Kind 8. Only the referrer client is kept; serviceContext is not stored.
   */
  public TaggedDelegate(InstallReferrerClient client, ServiceContext serviceContext) {
    this.kind = 8;
    this.target = client;
  }

  /**
   * Kind 20 wraps an EventLogger. This form passes a null application id, and the two-argument
   * form passes the given one.
   */
  public TaggedDelegate(Context context) {
    this.kind = 20;
    this.target = new EventLogger(context, null);
  }

  public TaggedDelegate(Context context, String applicationId) {
    this.kind = 20;
    this.target = new EventLogger(context, applicationId);
  }

  /**
   * Kind 2. getViewModel later casts this g_2 target, which is built from the store, the factory
   * and empty default creation extras.
   */
  public TaggedDelegate(u0_2 store, t0_2 factory) {
    this.kind = 2;
    Checks.checkParameter("store", store);
    Extras defaultExtras = Extras.EMPTY;
    Checks.checkParameter("defaultCreationExtras", defaultExtras);
    this.target = new g_2(store, factory, defaultExtras);
  }

  public TaggedDelegate(TextView textView) {
    this.kind = 19;
    this.target = new TextHelper(textView);
  }

  /**
   * Kind 7. setLinkUri, setFlags, setExtras and build all cast the value returned by m0_2.d to
   * ContentInfo.Builder.
   */
  public TaggedDelegate(ClipData clip, int source) {
    this.kind = 7;
    this.target = m0_2.d(clip, source);
  }

  @Override
  public void onAdidReceived(String adid) {
    // The id is logged even when null, but only a non-null id is dispatched to the TomBridge
    // target with code 2.
    Log.d("TomBridge", "\u6253\u5370adid" + adid);
    if(adid != null) {
      TomBridge.dispatch(((TomBridge)this.target), 2, adid);
    }
  }

  @Override
  public void setLinkUri(Uri uri) {
    // Like setFlags and setExtras, this setter only passes the builder target to a static m0_2
    // helper.
    m0_2.h(((ContentInfo.Builder)this.target), uri);
  }

  @Override
  public ContentInfoWrapper build() {
    // The built ContentInfo is wrapped twice: first in a CompatAdapter, then in a
    // ContentInfoWrapper.
    return new ContentInfoWrapper(new CompatAdapter(((ContentInfo.Builder)this.target).build()));
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
    ContentProviderClient client = (ContentProviderClient)this.target;
    if(client == null) {
      return null;
    }
    try {
      // The selection is always "query = ?", so selectionArgs supplies the value bound to that
      // placeholder. Null is returned when no client exists or when the remote call fails.
      return client.query(uri, projection, "query = ?", selectionArgs, null, null);
    }
    catch(RemoteException e) {
      Log.w("FontsProvider", "Unable to query the content provider", e);
      return null;
    }
  }

  @Override
  public void close() {
    ContentProviderClient client = (ContentProviderClient)this.target;
    if(client != null) {
      client.release();
    }
  }

  @Override
  public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
    MenuItemClickListener listener = ((ActionMenuView)this.target).I;
    if(listener != null) {
      Toolbar toolbar = (Toolbar)((TaggedDelegate)listener).target;
      boolean handled;
      if(toolbar.O.dispatchMenuItem()) {
        handled = true;
      }
      else {
        ToolbarItemListener itemListener = toolbar.Q;
        handled = itemListener != null ? ((ToolbarItemHandler)itemListener).host.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item) : false;
      }
      if(handled) {
        return true;
      }
    }
    return false;
  }

  @Override
  public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
    InsetsImpl impl = insets.impl;
    CoordinatorLayout layout = (CoordinatorLayout)this.target;
    // Work happens only when the insets differ from those stored in field s; repeated identical
    // insets return at once without a relayout.
    if(!Objects.equals(layout.s, insets)) {
      layout.s = insets;
      boolean hasTopInset = insets.getTopInset() > 0;
      layout.t = hasTopInset;
      // For example, a top inset of 24 sets t to true and setWillNotDraw(false). With no top inset
      // and no background, drawing is skipped.
      layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
      if(!impl.isConsumed()) {
        int childCount = layout.getChildCount();
        for(int index = 0; index < childCount; ++index) {
          View child = layout.getChildAt(index);
          if(child.getFitsSystemWindows()) {
            b_2 params = (b_2)child.getLayoutParams();
            if(params.a != null && impl.isConsumed()) {
              break;
            }
          }
        }
      }
      layout.requestLayout();
    }
    return insets;
  }

  @Override
  public void onDiagnosticReceived() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  /**
   * Maps each ProfileInstaller code to its constant name, with an empty message for unknown codes.
   * The code is always stored on the receiver as its result code.
   */
  @Override
  public void onResultReceived(int code, Object data) {
    String message;
    switch(code) {
      case ProfileInstaller.RESULT_INSTALL_SUCCESS: {
        message = "RESULT_INSTALL_SUCCESS";
        break;
      }
      case ProfileInstaller.RESULT_ALREADY_INSTALLED: {
        message = "RESULT_ALREADY_INSTALLED";
        break;
      }
      case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION: {
        message = "RESULT_UNSUPPORTED_ART_VERSION";
        break;
      }
      case ProfileInstaller.RESULT_NOT_WRITABLE: {
        message = "RESULT_NOT_WRITABLE";
        break;
      }
      case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED: {
        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        break;
      }
      case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND: {
        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        break;
      }
      case ProfileInstaller.RESULT_IO_EXCEPTION: {
        message = "RESULT_IO_EXCEPTION";
        break;
      }
      case ProfileInstaller.RESULT_PARSE_EXCEPTION: {
        message = "RESULT_PARSE_EXCEPTION";
        break;
      }
      case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS: {
        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        break;
      }
      case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS: {
        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        break;
      }
      default: {
        message = "";
        break;
      }
    }
    // The not-found, IO and parse failures are logged as errors, and data is cast to the Throwable
    // attached to them. Every other code, unknown ones included, is logged at debug level.
    if(code != ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND && code != ProfileInstaller.RESULT_IO_EXCEPTION && code != ProfileInstaller.RESULT_PARSE_EXCEPTION) {
      Log.d("ProfileInstaller", message);
    }
    else {
      Log.e("ProfileInstaller", message, ((Throwable)data));
    }
    ((ProfileInstallReceiver)this.target).setResultCode(code);
  }

  @Override
  public Object get() {
    // Kind 4 returns the package name of the ContextProvider's context and rejects null. Any other
    // kind treats target as an InstanceHolder holding a Context, and each call builds a new g_2
    // from it.
    switch(this.kind) {
      case 4: {
        String packageName = ((Context)((ContextProvider)this.target).get()).getPackageName();
        if(packageName == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
      }
      default: {
        Context context = (Context)((InstanceHolder)this.target).instance;
        NumberedTask first = new NumberedTask(18);
        NumberedTask second = new NumberedTask(17);
        return new g_2(context, first, second, 19);
      }
    }
  }

  @Override
  public String[] getSupportedFeatures() {
    // Returns the same two feature names whatever the kind.
    return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
  }

  @Override
  public void setFlags(int flags) {
    m0_2.g(((ContentInfo.Builder)this.target), flags);
  }

  /**
   * Kind 17 role. The method is synchronized on this delegate, and Checks rejects a null route
   * before removal. Removing an absent route changes nothing.
   */
  public synchronized void unregister(Route route) {
    Checks.checkParameter("route", route);
    ((LinkedHashSet)this.target).remove(route);
  }

  @Override
  public void onMenuModeChange(MenuModel menu) {
    // The change is forwarded only when the ActionMenuView's D callback is set; otherwise it is
    // ignored.
    MenuCallback callback = ((ActionMenuView)this.target).D;
    if(callback != null) {
      callback.onMenuModeChange(menu);
    }
  }

  /**
   * Derives a name for the model class and fetches the model from the g_2 target under
   * "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus that name. For example,
   * com.example.Foo, if it has no KOTLIN_NAMES entry, gives the key ending
   * "DefaultKey:com.example.Foo". A String[] class gives "kotlin.Array".
   */
  public r0_2 getViewModel(Class modelClass) {
    ClassRef classRef = Reflection.classOf(modelClass);
    g_2 provider = (g_2)this.target;
    HashMap<String, String> kotlinNames = ClassRef.KOTLIN_NAMES;
    Class jClass = classRef.jClass;
    boolean anonymousClass = jClass.isAnonymousClass();
    String name = null;
    if(!anonymousClass && !jClass.isLocalClass()) {
      if(jClass.isArray()) {
        Class componentType = jClass.getComponentType();
        // Only a primitive component type with a KOTLIN_NAMES entry gets its own "<name>Array"
        // form; every other array falls back to kotlin.Array.
        if(componentType.isPrimitive()) {
          String primitiveName = kotlinNames.get(componentType.getName());
          if(primitiveName != null) {
            name = primitiveName.concat("Array");
          }
        }
        if(name == null) {
          name = "kotlin.Array";
        }
      }
      else {
        name = kotlinNames.get(jClass.getName());
        if(name == null) {
          name = jClass.getCanonicalName();
        }
      }
    }
    // Local and anonymous classes skip naming, and getCanonicalName returns null for classes
    // without a canonical name; both cases end here.
    if(name == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    return provider.o(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
  }

  public void resolve(String value, boolean confirmed) {
    // Kind 24 settles a plain JsResult and ignores value. Any other kind confirms a JsPromptResult
    // with value as the answer. In both cases, confirmed=false cancels.
    switch(this.kind) {
      case 24: {
        JsResult result = (JsResult)this.target;
        if(confirmed) {
          result.confirm();
        }
        else {
          result.cancel();
        }
        return;
      }
      default: {
        JsPromptResult result = (JsPromptResult)this.target;
        if(confirmed) {
          result.confirm(value);
        }
        else {
          result.cancel();
        }
        return;
      }
    }
  }

  public void logEvent(Bundle parameters, String eventName) {
    // Events that arrive before SdkInitState is ready are dropped, not queued.
    if(SdkInitState.isReady()) {
      ((EventLogger)this.target).logEvent(parameters, eventName);
    }
  }

  @Override
  public void onInstallReferrerServiceDisconnected() {
  }

  @Override
  public void onInstallReferrerSetupFinished(int responseCode) {
    InstallReferrerClient client = (InstallReferrerClient)this.target;
    // Nothing runs while CrashShield blocks this instance. Any throwable raised inside goes to
    // CrashShield.handle instead of propagating.
    if(!CrashShield.isBlocked(this)) {
      try {
        // OK and FEATURE_NOT_SUPPORTED both mark the referrer as updated. Any other code leaves the
        // flag unset.
        if(responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
          ReferrerDetails details;
          try {
            details = client.getInstallReferrer();
            Checks.checkValue("{\n                      \u2026rer\n                    }", details);
          }
          catch(RemoteException e) {
            // This early return happens before the updated flag is written and before
            // endConnection runs.
            return;
          }
          String referrer = details.getInstallReferrer();
          // For example, a referrer of "utm_source=fb_ads" contains "fb" and is saved. A null
          // referrer or one without either substring is not saved, but the updated flag below is
          // still set.
          if(referrer != null && (Strings.includes(referrer, "fb") || Strings.includes(referrer, "facebook"))) {
            SdkState.getContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit().putString("install_referrer", referrer).apply();
          }
          SdkState.getContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit().putBoolean("is_referrer_updated", true).apply();
        }
        else if(responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
          SdkState.getContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit().putBoolean("is_referrer_updated", true).apply();
        }
        try {
          client.endConnection();
        }
        catch(Exception e) {
          // Closing the connection is best-effort.
        }
      }
      catch(Throwable throwable) {
        CrashShield.handle(throwable, this);
      }
    }
  }

  @Override
  public void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyHandler) {
    WebMessageBoundaryInterface message = BoundaryCaster.cast(WebMessageBoundaryInterface.class, messageHandler);
    InvocationHandler[] portHandlers = message.getPorts();
    // Each raw port handler becomes a kind-9 TaggedDelegate whose target is the cast port
    // interface, in the same order as getPorts().
    TaggedDelegate[] ports = new TaggedDelegate[portHandlers.length];
    for(int index = 0; index < portHandlers.length; ++index) {
      TaggedDelegate port = new TaggedDelegate(9);
      port.target = BoundaryCaster.cast(WebMessagePortBoundaryInterface.class, portHandlers[index]);
      ports[index] = port;
    }
    WebMessage webMessage = null;
    if(Features.MESSAGE_PAYLOAD.isSupportedByWebView()) {
      WebMessagePayloadBoundaryInterface payload = BoundaryCaster.cast(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
      // Type 0 gives a string message and type 1 an array-buffer message. Any other type leaves
      // webMessage null, so the message and its ports are dropped.
      switch(payload.getType()) {
        case 0: {
          webMessage = new WebMessage(payload.getAsString());
          break;
        }
        case 1: {
          webMessage = new WebMessage(payload.getAsArrayBuffer());
        }
      }
    }
    else {
      webMessage = new WebMessage(message.getData());
    }
    if(webMessage != null) {
      webMessage.ports = ports;
      JsReplyProxyBoundaryInterface replyProxy = BoundaryCaster.cast(JsReplyProxyBoundaryInterface.class, replyHandler);
      // The BoundTask supplies the peer when the proxy has none yet, and the result is cast to
      // ReplyProxy before it is handed to the target's message handler.
      ReplyProxy peer = (ReplyProxy)replyProxy.getOrCreatePeer(new BoundTask(2, replyProxy));
      MessageHandler.a(((MessageHandler)((l_2)this.target).a), webView, webMessage, sourceOrigin, isMainFrame, peer);
    }
  }

  @Override
  public Object construct() {
    Type type = (Type)this.target;
    // Target must be a parameterized type whose first type argument is a plain Class. For example,
    // EnumSet<TimeUnit> yields an empty EnumSet of TimeUnit. A raw type, a wildcard or a
    // type-variable argument throws a0_2 naming the type.
    if(!(type instanceof ParameterizedType)) {
      throw new a0_2("Invalid EnumSet type: " + type.toString());
    }
    Type elementType = ((ParameterizedType)type).getActualTypeArguments()[0];
    if(!(elementType instanceof Class)) {
      throw new a0_2("Invalid EnumSet type: " + type.toString());
    }
    return EnumSet.noneOf(((Class)elementType));
  }

  @Override
  public void setExtras(Bundle extras) {
    m0_2.i(((ContentInfo.Builder)this.target), extras);
  }
}
