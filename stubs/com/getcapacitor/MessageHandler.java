package com.getcapacitor;

import android.net.Uri;
import android.webkit.WebView;

import webcompat.WebMessage;

import webview.compat.ReplyProxy;

/**
 * Stand-in for the Capacitor bridge's message handler: keeps the last message from the main frame
 * and its reply proxy.
 */
public class MessageHandler {
  public WebMessage message;
  public ReplyProxy replyProxy;

  public static void a(MessageHandler handler, WebView webView, WebMessage message, Uri origin, boolean isMainFrame, ReplyProxy replyProxy) {
    if(isMainFrame) {
      // Stores the message; Capacitor instead passes its data to postMessage.
      handler.message = message;
      handler.replyProxy = replyProxy;
    }
  }
}
