/*
 * GeneratedInfoFactory implements it for subclasses of LiteMessage.
 */
package app.proto;

/** Gives the schema info of the message types it supports. */
public interface InfoFactory {
    boolean isSupported(Class<?> messageType);

    MessageInfo messageInfoFor(Class<?> messageType);
}
