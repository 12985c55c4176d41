/*
 * Message-info provider for lite message classes: it accepts LiteMessageBase and any subclass of
 * it, and takes the schema info from that class's default instance.
 */
package proto;

public final class LiteMessageInfoFactory implements MessageInfoProvider {
    public static final LiteMessageInfoFactory INSTANCE = new LiteMessageInfoFactory();

    @Override
    public final boolean isSupported(Class<?> messageType) {
        return LiteMessageBase.class.isAssignableFrom(messageType);
    }

    @Override
    public final MessageSchemaInfo messageInfoFor(Class<?> messageType) {
        // Checked again so that a direct call with an unsupported type fails with
        // IllegalArgumentException.
        if (!LiteMessageBase.class.isAssignableFrom(messageType)) {
            String typeName = String.valueOf(messageType.getName());
            throw new IllegalArgumentException(typeName.length() != 0 ? "Unsupported message type: ".concat(typeName) : new String("Unsupported message type: "));
        }
        // Any exception from the lookup or from dynamicMethod, including a ClassCastException if
        // the result is not a MessageSchemaInfo, is rethrown as a RuntimeException carrying the
        // type name and the original cause.
        try {
            // Operation 3 makes the default instance return its schema info.
            return (MessageSchemaInfo) LiteMessageBase.defaultInstanceOf(messageType.asSubclass(LiteMessageBase.class)).dynamicMethod(3, null, null);
        } catch (Exception e) {
            String typeName = String.valueOf(messageType.getName());
            throw new RuntimeException(typeName.length() != 0 ? "Unable to get message info for ".concat(typeName) : new String("Unable to get message info for "), e);
        }
    }
}
