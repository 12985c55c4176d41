/*
 * A plain holder: the constructor stores its three arguments as given, keeping the objects array
 * itself rather than a copy.
 */
package app.proto;

/** Schema info of a LiteMessage: its default instance, the info string and the field objects. */
public final class MessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
