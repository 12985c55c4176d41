package proto;

/** The schema info a message gives for operation 3. */
public interface MessageSchemaInfo {
}
