package proto;

/** Marks the verifier objects a schema names for its enum fields. */
public interface ValueVerifier {
}
