/*
 * Exposes one shared ValueVerifier and declares no behaviour of its own.
 */
package app.proto;

public final class SharedInstance implements ValueVerifier {
   public static final ValueVerifier instance = new SharedInstance();
}
