/*
 * One shared empty instance serves every element type; size is always 0, get always throws, and
 * add, inherited from AbstractList, throws too.
 */
package proto;

import java.util.AbstractList;

/** The empty repeated field. */
public final class ArrayMessageList<E> extends AbstractList<E> implements MessageList<E> {
    public static final ArrayMessageList<Object> EMPTY_LIST = new ArrayMessageList<>();

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
