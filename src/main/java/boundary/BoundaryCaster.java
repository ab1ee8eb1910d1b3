package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryCaster {
  public static Object cast(Class boundaryInterface, InvocationHandler handler) {
    return Proxy.newProxyInstance(BoundaryCaster.class.getClassLoader(), new Class[]{boundaryInterface}, handler);
  }
}
