/*
 * Stateless ValueVerifier; ModelOptions puts its shared instance into its schema info.
 */
package proto;

public final class NullSchemaProvider implements ValueVerifier {
    public static final ValueVerifier INSTANCE = new NullSchemaProvider();
}
