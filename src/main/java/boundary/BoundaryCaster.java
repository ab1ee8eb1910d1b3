/*
 * Wraps an InvocationHandler in a dynamic proxy that implements one given interface, defined
 * through this class's own class loader.
 */
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryCaster {
  public static <T> T cast(Class<T> boundaryInterface, InvocationHandler handler) {
    return boundaryInterface.cast(Proxy.newProxyInstance(BoundaryCaster.class.getClassLoader(), new Class[]{boundaryInterface}, handler));
  }
}
