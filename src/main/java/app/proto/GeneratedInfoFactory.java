/*
 * Answers schema-info requests for any subclass of LiteMessage by asking that class's registered
 * default instance for operation 3.
 */
package app.proto;

/** Gives the schema info of LiteMessage types, which each one's default instance builds (operation 3). */
public final class GeneratedInfoFactory implements InfoFactory {
    public static final GeneratedInfoFactory INSTANCE = new GeneratedInfoFactory();

    @Override
    public boolean isSupported(Class<?> messageType) {
        return LiteMessage.class.isAssignableFrom(messageType);
    }

    @Override
    public MessageInfo messageInfoFor(Class<?> messageType) {
        if (!isSupported(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
        // Because of the cast to MessageInfo, a message whose dynamicMethod answers operation 3
        // with anything else fails here with ClassCastException.
        return (MessageInfo) LiteMessage.defaultInstanceOf(messageType.asSubclass(LiteMessage.class)).dynamicMethod(3, null, null);
    }
}
