/*
 * Each call returns a new builder; a null text throws a NullPointerException.
 */
package strings;

/**
 * Starts a StringBuilder holding the given text.
 */
public final class StringBuilders {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
