/** Stand-in for McJtyLib's ModelProperty: a key of model data, equal only to itself. */
package mcjty.lib.client;

public final class ModelProperty<T> {
}
