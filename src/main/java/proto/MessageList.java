package proto;

import java.util.List;

/** A repeated field of a message. */
public interface MessageList<E> extends List<E> {
}
