/*
 * The two kinds of QueuedRequest, encoded there through an EnumSerializer.
 */
package scot.nhs.data.local.repositories;

public enum RequestType {
    CHECK_IN,
    CHECK_OUT
}
