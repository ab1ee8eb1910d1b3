package webcompat;

public final class WebMessage {
  public String data;
  public byte[] arrayBuffer;

  public WebMessage(String data) {
    this.data = data;
  }

  public WebMessage(byte[] arrayBuffer) {
    this.arrayBuffer = arrayBuffer;
  }
}
