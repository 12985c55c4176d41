/*
 * Holds the three parts of a message schema as given, in public final fields with no checks. The
 * objects array is stored by reference, so the caller's array is the one kept.
 */
package proto;

/** Schema info as a message writes it: its default instance, the info string and the field objects. */
public final class RawSchemaInfo implements MessageSchemaInfo {
    public final LiteMessageView defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawSchemaInfo(LiteMessageView defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
