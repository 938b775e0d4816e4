/*
 * Read access to modifier-local values; ModifierLocalConsumer supplies the default implementation.
 */
package modifier;

public interface ModifierLocalReadable {
    Object getValue(ModifierLocalKey key);
}
