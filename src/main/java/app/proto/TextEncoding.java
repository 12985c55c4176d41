/*
 * Every Java platform must support UTF-8, so this lookup cannot fail.
 */
package app.proto;

import java.nio.charset.Charset;

/** The charset message text is encoded in. */
public final class TextEncoding {
    public static final Charset CHARSET = Charset.forName("UTF-8");
}
