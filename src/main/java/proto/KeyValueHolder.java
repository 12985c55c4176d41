/*
 * Final generic class over type parameters K and V that declares no members.
 */
package proto;

public final class KeyValueHolder<K, V> {
}
