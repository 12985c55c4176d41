/*
 * Shared MessageInfoFactory instance; its class adds no behavior of its own.
 */
package app.proto;

public final class NoOpFactory implements MessageInfoFactory {
    public static final MessageInfoFactory INSTANCE = new NoOpFactory();
}
