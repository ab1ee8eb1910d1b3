/*
 * Callable that dispatches on an integer kind: kind 2 casts its target to the reply proxy boundary
 * interface and wraps it in a ReplyProxy.
 */
package tasks;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import webview.compat.ReplyProxy;

public final class BoundTask implements Callable<Object> {
  public final int kind;
  public final Object target;

  public BoundTask(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object call() {
    switch(this.kind) {
      case 2: {
        return new ReplyProxy((JsReplyProxyBoundaryInterface)this.target);
      }
      // Any other kind fails with IllegalStateException naming it, and a kind-2 target of another
      // type fails with ClassCastException.
      default: {
        throw new IllegalStateException("No task of kind " + this.kind);
      }
    }
  }
}
