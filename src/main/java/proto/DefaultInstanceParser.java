/*
 * Only stores the default instance passed in; it declares no parsing methods of its own.
 */
package proto;

/** The parser of a message type, bound to its default instance. */
public final class DefaultInstanceParser<M extends LiteMessageView> implements MessageParser<M> {
    public final M defaultInstance;

    public DefaultInstanceParser(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
