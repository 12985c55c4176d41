package app.proto;

/** Marks the sources of message schemas (FactoryChain). */
public interface SchemaSource {
}
