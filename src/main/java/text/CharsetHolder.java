/*
 * Holds one shared charset constant; ISO-8859-1 encodes every character it covers in a single
 * byte.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset an address must be encodable in (DomainValidator).
 */
public final class CharsetHolder {
    public static final Charset charset = StandardCharsets.ISO_8859_1;
}
