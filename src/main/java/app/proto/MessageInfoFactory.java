package app.proto;

/** Marks the factories of message infos. */
public interface MessageInfoFactory {
}
