/*
 * Ordinals run from VOID at 0 to MESSAGE at 9, with STRING at 6.
 */
package app.proto;

/** The Java type of a field's value. EnumSwitchMaps writes STRING's case at index 6: keep this order. */
public enum ValueType {
    VOID,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    STRING,
    BYTE_STRING,
    ENUM,
    MESSAGE
}
