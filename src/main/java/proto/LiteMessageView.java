package proto;

/** Implemented by the messages and their builders. */
public interface LiteMessageView {
}
