package jalronia;

import java.util.regex.Pattern;

/**
 * Host name patterns used by the hostname verifier.
 */
public final class HostPatterns {
    /**
     * Quick test for an IP literal: anything with a colon (IPv6), or only digits and dots (IPv4).
     */
    public static final Pattern ipAddress = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
}
