/*
 * Declares an abstract set of platform services: thread hooks, provider lookups for
 * ComponentContainer, path and typeface setters, and byte and text encoding operations, whose
 * behavior comes from subclasses. Its concrete logic is a static UTF-8 writer into a ByteBuffer,
 * type lookups built on the abstract provider methods, and a byte check built on encode.
 */
package app.support;

import android.graphics.Path;
import android.graphics.Typeface;

import androidx.work.Configuration;

import app.components.ComponentContainer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Set;

import javax.inject.Provider;
import java.io.IOException;




public abstract class PlatformBridge
    implements ComponentContainer{
    /**
     * This value is fixed at construction, and isValidBytes switches on it.
     */
    public final int variant;

    public PlatformBridge(int variant) {
        this.variant = variant;
    }

    // Writes the sequence as UTF-8 with absolute puts from the buffer's position, then moves the position past it.
    public static void encodeUtf8(CharSequence sequence, ByteBuffer buffer) {
        int length = sequence.length();
        int position = buffer.position();
        int index = 0;
        try {
            char current;
            // The ASCII fast path writes one byte per char until it reaches the first char at or
            // above 0x80.
            while (index < length && (current = sequence.charAt(index)) < '\u0080') {
                buffer.put(position + index, (byte) current);
                index++;
            }
            // When the whole sequence is ASCII, the position advances once and the method returns;
            // an empty sequence leaves it unchanged.
            if (index == length) {
                ((Buffer) buffer).position(position + index);
                return;
            }
            // From here on, position is the absolute index of the next byte to write.
            position += index;
            for (; index < length; index++, position++) {
                char ch = sequence.charAt(index);
                if (ch < '\u0080') {
                    buffer.put(position, (byte) ch);
                } else if (ch < '\u0800') {
                    buffer.put(position++, (byte) (ch >>> 6 | 0xc0));
                    buffer.put(position, (byte) (ch & 0x3f | 0x80));
                } else if (ch >= '\ud800' && '\udfff' >= ch) {
                    char low;
                    // The pre-increment consumes the next char only when one exists. So the
                    // message index is the following char's when pairing fails, or the last char's
                    // when the sequence ends early.
                    if (index + 1 == length || !Character.isSurrogatePair(ch, (low = sequence.charAt(++index)))) {
                        throw new IllegalArgumentException("Unpaired surrogate at index " + index + " of " + length);
                    }
                    int codePoint = Character.toCodePoint(ch, low);
                    buffer.put(position++, (byte) (codePoint >>> 18 | 0xf0));
                    buffer.put(position++, (byte) (codePoint >>> 12 & 0x3f | 0x80));
                    buffer.put(position++, (byte) (codePoint >>> 6 & 0x3f | 0x80));
                    buffer.put(position, (byte) (codePoint & 0x3f | 0x80));
                } else {
                    buffer.put(position++, (byte) (ch >>> 12 | 0xe0));
                    buffer.put(position++, (byte) (ch >>> 6 & 0x3f | 0x80));
                    buffer.put(position, (byte) (ch & 0x3f | 0x80));
                }
            }
            ((Buffer) buffer).position(position);
        } catch (IndexOutOfBoundsException e) {
            // Only absolute puts were made, so the buffer position still holds the starting point,
            // and bytes already written past it stay in the buffer.
            int start = buffer.position();
            int failedIndex = Math.max(index, position - buffer.position() + 1) + start;
            char failedChar = sequence.charAt(index);
            throw new ArrayIndexOutOfBoundsException("Failed writing " + failedChar + " at index " + failedIndex);
        }
    }

    public abstract Path createPath(float x1, float y1, float x2, float y2);

    public abstract void executeOnDiskIO(Runnable runnable);

    public abstract Configuration getConfig();

    /**
     * Returns null when no provider exists for the type; otherwise it returns the provider's
     * current value.
     */
    public <T> T get(Class<T> type) {
        Provider provider = this.getProvider(type);
        Object value;
        if (provider == null) {
            value = null;
        } else {
            value = provider.get();
        }

        return (T) value;
    }

    public abstract <T> Provider<T> getProvider(Class<T> type);

    /**
     * Unlike get, this expects getSetProvider to return a provider for every type it is asked
     * about.
     */
    public <T> Set<T> getSet(Class<T> type) {
        return getSetProvider(type).get();
    }

    public abstract <T> Provider<Set<T>> getSetProvider(Class<T> type);

    public abstract boolean isMainThread();

    public abstract void postToMainThread(Runnable runnable);

    public abstract void setStyle(int style);

    public abstract void setTypeface(Typeface typeface, boolean enabled);

    public abstract int encode(int state, byte[] bytes, int offset, int limit);

    public abstract void parse(byte[] bytes, int offset, int length) throws IOException;

    public abstract int encodeInto(CharSequence sequence, byte[] bytes, int offset, int length);

    public abstract int encodeWithMode(int mode, byte[] bytes, int offset, int limit);

    /**
     * Returns true only when encode, started with state 0, returns 0 over the range. Both switch
     * branches make the same check, so variant does not change the answer.
     */
    public boolean isValidBytes(byte[] bytes, int offset, int limit) {
        boolean valid = true;
        boolean result = false;

        switch(this.variant) {
            case 6:
                if (this.encode(0, bytes, offset, limit) == 0) {
                    result = valid;
                }

                return result;
            default:
                if (this.encode(0, bytes, offset, limit) == 0) {
                    result = valid;
                }

                return result;
        }
    }

    public abstract String decode(byte[] bytes, int offset, int length) throws IOException;

    public abstract int encodeCharsInto(CharSequence sequence, byte[] bytes, int offset, int length);

    public abstract void encodeToBuffer(CharSequence sequence, ByteBuffer buffer);
}
