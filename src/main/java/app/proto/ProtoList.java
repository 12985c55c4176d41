package app.proto;

import java.util.List;

/** A repeated field of a MessageBase. */
public interface ProtoList<E> extends List<E> {
}
