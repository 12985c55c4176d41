package app.proto;

/** Implemented by the LiteMessage messages and their builders. */
public interface MessageOrBuilder {
}
