package app.proto;

/** The parser a message hands out (operation 5). */
public interface MessageParser<T> {
}
