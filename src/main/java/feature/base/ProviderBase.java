/*
 * An abstract subclass of AbstractBase that adds no members of its own.
 */
package feature.base;

import core.AbstractBase;

public abstract class ProviderBase extends AbstractBase {
}
