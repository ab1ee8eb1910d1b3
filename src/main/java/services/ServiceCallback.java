/*
 * Callback for a diagnostic event and for a result carrying an integer code and data.
 */
package services;

public interface ServiceCallback {
  void onDiagnosticReceived();

  void onResultReceived(int code, Object data);
}
