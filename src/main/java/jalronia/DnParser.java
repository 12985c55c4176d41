/*
 * Keeps a cursor into the RFC 2253 text of a principal's name and moves it forward as the caller
 * asks for an attribute type or an escaped character. nextAttributeType leaves pos on the first
 * character of the value and records the type's bounds in beg and end. readEscapedChar starts with
 * pos on a backslash. Both throw IllegalStateException carrying the whole DN when the text ends
 * early or holds a bad hex digit. The cursor fields are public, so the code that parses the value
 * can read and move them.
 */
package jalronia;

import javax.security.auth.x500.X500Principal;

import strings.StringBuilders;

/**
 * Cursor over an RFC 2253 distinguished name. The hostname verifier drives the value parsing
 * itself; this class reads attribute types, escaped characters and hex pairs at the cursor.
 */
public final class DnParser {
    public final String dn;
    public final int length;
    public int pos;
    public int beg;
    public int end;
    public int cur;
    public char[] chars;

    public DnParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
        this.length = this.dn.length();
    }

    /**
     * Reads the attribute type up to '=' and moves past the '=' and any spaces around it. Returns
     * null at the end of the DN. An "oid." or "OID." prefix is dropped.
     */
    public String nextAttributeType() {
        // Spaces may follow a separator (RFC 1779).
        while (this.pos < this.length && this.chars[this.pos] == ' ') {
            this.pos++;
        }
        if (this.pos == this.length) {
            return null;
        }
        this.beg = this.pos;
        // The first character is taken without a test, so a type is at least one character long.
        this.pos++;
        while (this.pos < this.length && this.chars[this.pos] != '=' && this.chars[this.pos] != ' ') {
            this.pos++;
        }
        if (this.pos >= this.length) {
            throw new IllegalStateException(StringBuilders.create("Unexpected end of DN: ").append(this.dn).toString());
        }
        // end is set before any spaces, so "cn = x" yields "cn" with pos on "x".
        this.end = this.pos;
        if (this.chars[this.pos] == ' ') {
            while (this.pos < this.length && this.chars[this.pos] != '=' && this.chars[this.pos] == ' ') {
                this.pos++;
            }
            // A space inside a type, as in "c n=x", throws here because the next non-space is not
            // '='.
            if (this.pos == this.length || this.chars[this.pos] != '=') {
                throw new IllegalStateException(StringBuilders.create("Unexpected end of DN: ").append(this.dn).toString());
            }
        }
        this.pos++;
        while (this.pos < this.length && this.chars[this.pos] == ' ') {
            this.pos++;
        }
        // Needing more than four characters keeps a bare "oid." as it is; "OID.1.2" yields "1.2".
        if (this.end - this.beg > 4 && this.chars[this.beg + 3] == '.'
                && (this.chars[this.beg] == 'O' || this.chars[this.beg] == 'o')
                && (this.chars[this.beg + 1] == 'I' || this.chars[this.beg + 1] == 'i')
                && (this.chars[this.beg + 2] == 'D' || this.chars[this.beg + 2] == 'd')) {
            this.beg += 4;
        }
        return new String(this.chars, this.beg, this.end - this.beg);
    }

    /**
     * Reads the character escaped by the backslash at pos. A special character stands for
     * itself; otherwise hex pairs are decoded as one UTF-8 character ('?' when malformed). pos is
     * left on the last character read.
     */
    public char readEscapedChar() {
        this.pos++;
        if (this.pos == this.length) {
            throw new IllegalStateException(StringBuilders.create("Unexpected end of DN: ").append(this.dn).toString());
        }
        // Any other character must start a hex pair, as in "\C3\A9".
        switch (this.chars[this.pos]) {
            case ' ':
            case '"':
            case '#':
            case '%':
            case '*':
            case '+':
            case ',':
            case ';':
            case '<':
            case '=':
            case '>':
            case '\\':
            case '_':
                return this.chars[this.pos];
            default:
                return readUtf8Char();
        }
    }

    private char readUtf8Char() {
        int res = hexByteAt(this.pos);
        this.pos++;
        if (res < 128) {
            return (char) res;
        }
        // Bytes 128 to 191 only continue a sequence and bytes above 247 start none, so both give
        // '?'.
        if (res < 192 || res > 247) {
            return '?';
        }
        int count;
        // The lead byte fixes how many continuation bytes follow and keeps its payload bits. For
        // "\C3\A9", 0xC3 is 195, so one byte follows and the payload is 3. 0xA9 adds 0x29, and 3
        // << 6 plus 41 is 233, 'é'.
        if (res <= 223) {
            count = 1;
            res &= 0x1F;
        } else if (res <= 239) {
            count = 2;
            res &= 0x0F;
        } else {
            count = 3;
            res &= 0x07;
        }
        for (int i = 0; i < count; i++) {
            this.pos++;
            // Each continuation byte must come as its own backslash and hex pair.
            if (this.pos == this.length || this.chars[this.pos] != '\\') {
                return '?';
            }
            this.pos++;
            int b = hexByteAt(this.pos);
            this.pos++;
            // A continuation byte must have 10 as its top two bits.
            if ((b & 0xC0) != 0x80) {
                return '?';
            }
            res = (res << 6) + (b & 0x3F);
        }
        return (char) res;
    }

    /**
     * The byte written as two hex digits at position.
     */
    public int hexByteAt(int position) {
        // Both digits must lie inside the DN, so a lone digit at the end throws.
        if (position + 1 >= this.length) {
            throw new IllegalStateException(StringBuilders.create("Malformed DN: ").append(this.dn).toString());
        }
        return (hexDigit(this.chars[position]) << 4) + hexDigit(this.chars[position + 1]);
    }

    private int hexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        } else if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        } else if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalStateException(StringBuilders.create("Malformed DN: ").append(this.dn).toString());
    }
}
