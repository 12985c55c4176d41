package app.proto;

import java.util.List;

/** A repeated field of a LiteMessage. */
public interface MessageList<E> extends List<E> {
}
