/*
 * Message carrying either string data or an array buffer, chosen by the constructor used; ports
 * are set afterwards through the public field.
 */
package webcompat;

import webview.compat.TaggedDelegate;

public final class WebMessage {
  public String data;
  public byte[] arrayBuffer;
  public TaggedDelegate[] ports;

  public WebMessage(String data) {
    this.data = data;
  }

  public WebMessage(byte[] arrayBuffer) {
    this.arrayBuffer = arrayBuffer;
  }
}
