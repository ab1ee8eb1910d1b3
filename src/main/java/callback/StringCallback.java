/*
 * Callback that receives one string, the adid, through a single method.
 */
package callback;

public interface StringCallback {
  void onAdidReceived(String adid);
}
