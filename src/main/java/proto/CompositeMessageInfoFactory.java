/*
 * Message-info provider that hands a type on to a list of other providers, trying them in array
 * order so that the first one supporting a type answers for it.
 */
package proto;

public final class CompositeMessageInfoFactory implements MessageInfoProvider {
    /**
     * Holds the caller's array itself, not a copy; a null array makes both lookups throw
     * NullPointerException.
     */
    public MessageInfoProvider[] factories;

    public CompositeMessageInfoFactory(MessageInfoProvider... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class<?> messageType) {
        for (MessageInfoProvider factory : this.factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageSchemaInfo messageInfoFor(Class<?> messageType) {
        for (MessageInfoProvider factory : this.factories) {
            if (factory.isSupported(messageType)) {
                return factory.messageInfoFor(messageType);
            }
        }
        String typeName = String.valueOf(messageType.getName());
        throw new UnsupportedOperationException(typeName.length() != 0 ? "No factory is available for message type: ".concat(typeName) : new String("No factory is available for message type: "));
    }
}
