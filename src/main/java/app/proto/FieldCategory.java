package app.proto;

/** How a field holds its values. EnumSwitchMaps writes the cases of MAP, VECTOR and SCALAR at 3, 1 and 0: keep this order. */
public enum FieldCategory {
    SCALAR,
    VECTOR,
    PACKED_VECTOR,
    MAP
}
