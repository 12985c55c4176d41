package app.proto;

import java.util.AbstractList;

/** The empty repeated field of a MessageBase. */
public final class ArrayProtoList<E> extends AbstractList<E> implements ProtoList<E> {
    public static final ArrayProtoList<Object> EMPTY = new ArrayProtoList<>();

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
