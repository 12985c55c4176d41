package app.proto;

/** The model details an event may carry (MlKitEventProto.setModelInfo). */
public final class ModelDetails {
}
