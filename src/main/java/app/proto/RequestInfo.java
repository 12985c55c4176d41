package app.proto;

/** The request details an event may carry (MlKitEventProto.setRequestInfo). */
public final class RequestInfo {
}
