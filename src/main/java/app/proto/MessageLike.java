package app.proto;

/** Implemented by the MessageBase messages and their builders. */
public interface MessageLike {
}
