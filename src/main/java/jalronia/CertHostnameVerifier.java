/*
 * Decides whether a TLS peer's leaf certificate is valid for a given host or IP literal. IP
 * literals are compared against iPAddress subject alternative names. Host names are lowercased and
 * matched against dNSName entries with single-label wildcard support. Only when the certificate
 * carries no dNSName entries at all does it parse the subject DN in place and match the first CN
 * value instead. Parsing errors in the DN surface as IllegalStateException, which verify does not
 * catch, while SSLException from the session makes verify return false.
 */
package jalronia;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import strings.StringBuilders;

/**
 * A HostnameVerifier that checks the host against the certificate's subject alternative names,
 * falling back to the subject CN when no DNS names are present.
 */
public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * The class keeps no fields, so one shared instance can serve every connection.
     */
    public static final CertHostnameVerifier instance = new CertHostnameVerifier();

    @Override public boolean verify(String host, SSLSession session) {
        try {
            // Only the first certificate, the peer's own leaf, is checked; the cast assumes an
            // X.509 chain, and getPeerCertificates throws an SSLException subtype when the peer is
            // unverified, which ends in false.
            Certificate[] certificates = session.getPeerCertificates();
            return matchesCertificate(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    /**
     * Returns true on the first matching name; IP literals skip the CN fallback entirely, so an
     * IP-only certificate needs an iPAddress entry.
     */
    public boolean matchesCertificate(String id, X509Certificate certificate) {
        // Selection is made on the raw id before any lowercasing, by whether the whole string
        // matches the HostPatterns.ipAddress pattern.
        if (HostPatterns.ipAddress.matcher(id).matches()) {
            // IP address
            int altNameType = 7; // iPAddress
            List<String> subjectAltNames = getSubjectAltNames(certificate, altNameType);
            for (String altName : subjectAltNames) {
                // Comparison is textual, so the id and the certificate entry must be written in
                // the same form to match.
                if (id.equalsIgnoreCase(altName)) {
                    return true;
                }
            }
        } else {
            // Hostname
            id = id.toLowerCase(Locale.US);
            // Set once any dNSName entry exists; a certificate with dNSNames that all fail to
            // match never falls back to the CN.
            boolean hasDns = false;
            List<String> subjectAltNames = getSubjectAltNames(certificate, 2); // dNSName
            for (String altName : subjectAltNames) {
                hasDns = true;
                if (matchesHostname(id, altName)) {
                    return true;
                }
            }
            if (!hasDns) {
                X500Principal principal = certificate.getSubjectX500Principal();
                // Parses the subject DN and takes the value of the first "cn" attribute.
                DnParser parser = new DnParser(principal);
                // The cursor fields are reset before parsing, and chars is a private copy of the
                // DN text that the value branches below overwrite in place while unescaping.
                parser.pos = 0;
                parser.beg = 0;
                parser.end = 0;
                parser.cur = 0;
                parser.chars = parser.dn.toCharArray();
                // A null first type means no attribute could be read, so control falls to the null
                // value and the method returns false.
                String attributeType = parser.nextAttributeType();
                String value;
                findCn: {
                    if (attributeType != null) {
                        while (true) {
                            int pos = parser.pos;
                            int length = parser.length;
                            // Reaching the end of the DN at a value position ends the scan without
                            // a CN.
                            if (pos == length) {
                                break;
                            }
                            char first = parser.chars[pos];
                            // pos is the write index and parser.pos the read index; unescaped
                            // characters are compacted leftwards from beg, and end marks one past
                            // the last one written.
                            if (first == '"') {
                                // Quoted value
                                pos++;
                                parser.pos = pos;
                                parser.beg = pos;
                                while (true) {
                                    parser.end = pos;
                                    int next = parser.pos;
                                    if (next == parser.length) {
                                        // An opening quote with no closing quote before the end of
                                        // the DN is rejected here.
                                        throw new IllegalStateException(StringBuilders.create("Unexpected end of DN: ")
                                                .append(parser.dn).toString());
                                    }
                                    char[] chars = parser.chars;
                                    if (chars[next] == '"') {
                                        // Steps past the closing quote and any spaces after it, so
                                        // the next read sees the separator or the end.
                                        do {
                                            next++;
                                            parser.pos = next;
                                        } while (next < parser.length && parser.chars[next] == ' ');
                                        value = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                        break;
                                    }
                                    if (chars[next] == '\\') {
                                        // The escape sequence is decoded by readEscapedChar and
                                        // its result stored at the write position.
                                        chars[pos] = parser.readEscapedChar();
                                    } else {
                                        chars[pos] = chars[next];
                                    }
                                    parser.pos++;
                                    // After each stored character the write position follows end,
                                    // so unescaping never lets it overtake the read position.
                                    pos = parser.end + 1;
                                }
                            } else if (first == '#') {
                                // Hex encoded value
                                if (pos + 4 >= length) {
                                    throw new IllegalStateException(StringBuilders.create("Unexpected end of DN: ")
                                            .append(parser.dn).toString());
                                }
                                // beg points at the '#' itself, so the measured length below
                                // includes it.
                                parser.beg = pos;
                                while (true) {
                                    pos++;
                                    parser.pos = pos;
                                    if (pos != parser.length) {
                                        char[] chars = parser.chars;
                                        if (chars[pos] != '+' && chars[pos] != ',' && chars[pos] != ';') {
                                            // A space ends the hex run; end is fixed before the
                                            // trailing spaces are skipped, so they are excluded
                                            // from the value.
                                            if (chars[pos] == ' ') {
                                                parser.end = pos;
                                                do {
                                                    pos++;
                                                    parser.pos = pos;
                                                } while (pos < parser.length && parser.chars[pos] == ' ');
                                                break;
                                            }
                                            // Uppercase hex letters are lowered in place, so
                                            // "#04AB" is stored and returned as "#04ab".
                                            if (chars[pos] >= 'A' && chars[pos] <= 'F') {
                                                chars[pos] += 32;
                                            }
                                            continue;
                                        }
                                    }
                                    parser.end = pos;
                                    break;
                                }
                                int hexLength = parser.end - parser.beg;
                                // The '#' plus whole bytes gives an odd length of at least five;
                                // for "#0403" the length is 5 and byteCount is 2.
                                if (hexLength < 5 || (hexLength & 1) == 0) {
                                    throw new IllegalStateException(StringBuilders.create("Unexpected end of DN: ")
                                            .append(parser.dn).toString());
                                }
                                int byteCount = hexLength / 2;
                                byte[] bytes = new byte[byteCount];
                                int index = parser.beg + 1;
                                for (int i = 0; i < byteCount; i++) {
                                    bytes[i] = (byte) parser.hexByteAt(index);
                                    index += 2;
                                }
                                // The CN value for a hex-encoded attribute is the '#'-prefixed hex
                                // text, not the decoded bytes.
                                value = new String(parser.chars, parser.beg, hexLength);
                            } else if (first != '+' && first != ',' && first != ';') {
                                // Unquoted value with possible escapes and trailing spaces
                                parser.beg = pos;
                                parser.end = pos;
                                while (true) {
                                    int next = parser.pos;
                                    if (next >= parser.length) {
                                        value = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                        break;
                                    }
                                    char[] chars = parser.chars;
                                    char ch = chars[next];
                                    if (ch != ' ') {
                                        if (ch != ';') {
                                            if (ch == '\\') {
                                                // The escape is decoded into the write position,
                                                // then the read index moves one past where
                                                // readEscapedChar left it.
                                                chars[parser.end++] = parser.readEscapedChar();
                                                next = parser.pos;
                                                parser.pos = next + 1;
                                                continue;
                                            }
                                            if (ch != '+' && ch != ',') {
                                                chars[parser.end++] = chars[next];
                                                parser.pos = next + 1;
                                                continue;
                                            }
                                        }
                                        value = new String(chars, parser.beg, parser.end - parser.beg);
                                        break;
                                    }
                                    // cur remembers the value length before this run of spaces;
                                    // spaces are copied in case more text follows them.
                                    int end = parser.end;
                                    parser.cur = end;
                                    next++;
                                    parser.pos = next;
                                    parser.end = end + 1;
                                    chars[end] = ' ';
                                    int spacePos;
                                    int spaceLength;
                                    while (true) {
                                        spacePos = parser.pos;
                                        spaceLength = parser.length;
                                        if (spacePos >= spaceLength) {
                                            break;
                                        }
                                        char[] current = parser.chars;
                                        if (current[spacePos] != ' ') {
                                            break;
                                        }
                                        current[parser.end++] = ' ';
                                        spacePos++;
                                        parser.pos = spacePos;
                                    }
                                    char[] current;
                                    // If the spaces run into the end or a separator they were
                                    // trailing, so the value is cut at cur; for "Ann  Lee ," the
                                    // value is "Ann  Lee".
                                    if (spacePos == spaceLength || (current = parser.chars)[spacePos] == ','
                                            || current[spacePos] == '+' || current[spacePos] == ';') {
                                        value = new String(parser.chars, parser.beg, parser.cur - parser.beg);
                                        break;
                                    }
                                }
                            } else {
                                // A separator right after the type gives an empty value.
                                value = "";
                            }
                            // Attribute types compare case-insensitively and the first CN wins,
                            // even if later CN attributes exist.
                            if ("cn".equalsIgnoreCase(attributeType)) {
                                break findCn;
                            }
                            int next = parser.pos;
                            if (next >= parser.length) {
                                break;
                            }
                            char[] chars = parser.chars;
                            // Anything other than a separator after a value means the DN is
                            // malformed.
                            if (chars[next] != ',' && chars[next] != ';' && chars[next] != '+') {
                                throw new IllegalStateException(StringBuilders.create("Malformed DN: ").append(parser.dn)
                                        .toString());
                            }
                            next++;
                            parser.pos = next;
                            attributeType = parser.nextAttributeType();
                            // A separator must be followed by another attribute type, so a
                            // trailing separator is also malformed.
                            if (attributeType == null) {
                                throw new IllegalStateException(StringBuilders.create("Malformed DN: ").append(parser.dn)
                                        .toString());
                            }
                        }
                    }
                    // Reached only when the loop ends without finding a CN, which makes the method
                    // return false.
                    value = null;
                }
                if (value == null) {
                    return false;
                }
                if (matchesHostname(id, value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the subject alternative names of the given type, or an empty list if there are none
     * or they cannot be parsed.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        // Entries come back as a list whose first element is the integer GeneralName tag and whose
        // second is the value; for tags 2 and 7 the value is a String.
        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> subjectAltName : subjectAltNames) {
                // Entries that are null or too short to hold a tag and a value are skipped rather
                // than failing the whole lookup.
                if (subjectAltName == null
                        || subjectAltName.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) subjectAltName.get(0);
                if (altNameType == null
                        || altNameType != type) {
                    continue;
                }
                String altName = (String) subjectAltName.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            // A certificate whose extension cannot be parsed is treated as having no names of any
            // type.
            return Collections.emptyList();
        }
    }

    /**
     * Returns true if the host name matches the pattern, which may be a wildcard pattern.
     */
    public final boolean matchesHostname(String hostName, String pattern) {
        // Check for null or zero length strings first.
        if (hostName == null || hostName.length() == 0 ||
                hostName.startsWith(".") || hostName.endsWith("..") ||
                pattern == null || pattern.length() == 0 ||
                pattern.startsWith(".") || pattern.endsWith("..")) {
            // Empty names, a leading dot, or a doubled trailing dot make both inputs invalid for
            // matching.
            return false;
        }

        // Make sure both hostName and pattern have a trailing dot.
        if (!hostName.endsWith(".")) {
            // Appending a dot to both makes "example.com" and "example.com." compare equal.
            hostName += '.';
        }

        if (!pattern.endsWith(".")) {
            pattern += '.';
        }

        // Only the pattern is lowercased here; callers must pass hostName already in lower case,
        // as matchesCertificate does.
        pattern = pattern.toLowerCase(Locale.US);
        // hostName and pattern are now in lower case -- domain names are case-insensitive.

        if (!pattern.contains("*")) {
            // Not a wildcard pattern -- hostName and pattern must match exactly.
            return hostName.equals(pattern);
        }
        // Wildcard pattern

        // WILDCARD PATTERN RULES:
        // 1. Asterisk (*) is only permitted in the left-most domain name label and must be the
        //    only character in that label (i.e., must match the whole left-most label).
        //    For example, *.example.com is permitted, while *a.example.com, a*.example.com,
        //    a*b.example.com, a.*.example.com are not permitted.
        // 2. Asterisk (*) cannot match across domain name labels.
        //    For example, *.example.com matches test.example.com but does not match
        //    sub.test.example.com.
        // 3. Wildcard patterns for single-label domain names are not permitted.

        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            // Rejects any pattern whose asterisk is not the whole first label or that has a second
            // asterisk.
            return false;
        }

        // hostName must be at least as long as the pattern because asterisk must match
        // at least one character.
        if (hostName.length() < pattern.length()) {
            return false;
        }

        // A bare "*." would match every single-label name, so it is refused.
        if ("*.".equals(pattern)) {
            return false;
        }

        // For "*.example.com." the suffix is ".example.com." and the host must end with it.
        String suffix = pattern.substring(1);
        if (!hostName.endsWith(suffix)) {
            return false;
        }

        // The span of the wildcard match must not include a dot.
        int suffixStartIndexInHostName = hostName.length() - suffix.length();
        // With host "test.example.com." (17 chars) and suffix length 13, the wildcard spans
        // indexes 0 to 3 with no dot, so it matches; "sub.test.example.com." has a dot at index 3
        // inside its span of 0 to 7 and fails.
        if (suffixStartIndexInHostName > 0
                && hostName.lastIndexOf('.', suffixStartIndexInHostName - 1) != -1
                ) {
            return false;
        }
        return true;
    }
}
