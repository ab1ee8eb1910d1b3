/*
 * Interface with one get method returning an untyped object, implemented by InstanceHolder.
 */
package modules;

public interface ContextProvider {
  Object get();
}
