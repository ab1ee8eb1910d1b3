/*
 * Factory interface whose single method, construct, returns an untyped object.
 */
package factory;

public interface InstanceFactory {
  Object construct();
}
