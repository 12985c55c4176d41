/*
 * Stateless ValueVerifier whose one shared instance is all the class declares.
 */
package proto;

public final class EmptySchemaProvider implements ValueVerifier {
    public static final ValueVerifier INSTANCE = new EmptySchemaProvider();
}
