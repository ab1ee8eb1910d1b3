/*
 * Fixed-value ContextProvider: get always returns the instance given to the constructor, null
 * included.
 */
package factory;

import modules.ContextProvider;

public final class InstanceHolder implements ContextProvider {
  public final Object instance;

  public InstanceHolder(Object instance) {
    this.instance = instance;
  }

  @Override
  public Object get() {
    return this.instance;
  }
}
