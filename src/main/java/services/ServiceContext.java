/*
 * Empty class with no fields or methods; instances carry only identity.
 */
package services;

public class ServiceContext {
}
