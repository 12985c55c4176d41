/*
 * Reports whether schema info is available for a message class and returns that info.
 */
package proto;

public interface MessageInfoProvider {
    boolean isSupported(Class<?> messageType);

    MessageSchemaInfo messageInfoFor(Class<?> messageType);
}
