/*
 * Runs delegates with no WebView package, so the provider falls back to FallbackProviderFactory.
 * Boundary objects are built from answering handlers, and tests cover message posting, JS dialog
 * results and an empty EnumSet built from a field's generic type.
 */
package webview.compat;

import static org.junit.Assert.*;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import androidx.fragment.app.a0_2;

import com.getcapacitor.MessageHandler;
import com.getcapacitor.l_2;

import java.lang.reflect.InvocationHandler;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * No WebView package here, so no provider loads.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
  /**
   * These fields are never assigned; only their declared generic types are read, by reflection.
   */
  EnumSet<Thread.State> states;
  EnumSet raw;
  EnumSet<?> wildcard;

  /**
   * The WebView's side of a boundary object: answers each call by its method name.
   */
  static InvocationHandler answering(Map<String, Object> answers) {
    // getOrCreatePeer runs the Callable it receives and returns its result; any other method
    // returns the mapped answer, or null when its name is absent.
    return (proxy, method, args) -> method.getName().equals("getOrCreatePeer") ? ((Callable)args[0]).call() : answers.get(method.getName());
  }

  /**
   * Posts the message from a fixed URI through a delegate around a new listener and returns the
   * handler so tests can read what reached it.
   */
  static MessageHandler post(InvocationHandler message, boolean isMainFrame) {
    MessageHandler handler = new MessageHandler();
    l_2 listener = new l_2();
    listener.a = handler;
    new TaggedDelegate(0, listener).onPostMessage(null, message, Uri.parse("https://example.com"), isMainFrame, answering(Map.of()));
    return handler;
  }

  @Test
  public void fallbackProviderOffersNothing() {
    // The fallback lists nothing and refuses getStatics, so darkening counts only on the framework
    // side and multi-process is unsupported.
    assertTrue(ProviderHolder.provider instanceof FallbackProviderFactory);
    assertEquals(0, ProviderHolder.provider.getSupportedFeatures().length);
    assertThrows(UnsupportedOperationException.class, () -> ProviderHolder.provider.getStatics());
    AlgorithmicDarkeningFeature darkening = new AlgorithmicDarkeningFeature();
    assertTrue(darkening.isSupportedByFramework());
    assertFalse(darkening.isSupportedByWebView());
    assertFalse(new MultiProcessFeature(2, "MULTI_PROCESS", "MULTI_PROCESS_QUERY").isSupportedByWebView());
  }

  @Test
  public void messageWithoutPayloadSupportGivesItsData() {
    InvocationHandler port = answering(Map.of());
    // With an empty provider list the data comes from getData, and the one port handler becomes
    // one port.
    MessageHandler handler = post(answering(Map.of("getData", "hello", "getPorts", new InvocationHandler[]{port})), true);
    assertEquals("hello", handler.message.data);
    assertNull(handler.message.arrayBuffer);
    assertEquals(1, handler.message.ports.length);
    assertTrue(handler.replyProxy.boundary != null);
    assertArrayEquals(new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"}, new TaggedDelegate(0).getSupportedFeatures());
    // A message from a frame other than the main one is expected to give no message.
    assertNull(post(answering(Map.of("getData", "hello", "getPorts", new InvocationHandler[0])), false).message);
  }

  @Test
  public void resolveConfirmsOrCancels() {
    JsResult plain = new JsResult(result -> {});
    // Kind 24 confirms a plain result and ignores the text; kind 25 confirms a prompt with the
    // text, or cancels it when the flag is false.
    new TaggedDelegate(24, plain).resolve("ignored", true);
    assertTrue(plain.getResult());
    JsPromptResult prompt = new JsPromptResult(result -> {});
    new TaggedDelegate(25, prompt).resolve("typed", true);
    assertEquals("typed", prompt.getStringResult());
    JsPromptResult cancelled = new JsPromptResult(result -> {});
    new TaggedDelegate(25, cancelled).resolve("typed", false);
    assertFalse(cancelled.getResult());
  }

  @Test
  public void constructMakesAnEmptyEnumSet() throws Exception {
    // EnumSet<Thread.State> yields an empty set of that enum; the raw and wildcard fields name no
    // concrete enum, so construct is expected to throw a0_2.
    Object set = new TaggedDelegate(0, getClass().getDeclaredField("states").getGenericType()).construct();
    assertEquals(EnumSet.noneOf(Thread.State.class), set);
    for(String field : new String[]{"raw", "wildcard"}) {
      a0_2 error = assertThrows(a0_2.class, () -> new TaggedDelegate(0, getClass().getDeclaredField(field).getGenericType()).construct());
      assertTrue(error.getMessage().startsWith("Invalid EnumSet type: "));
    }
  }
}
