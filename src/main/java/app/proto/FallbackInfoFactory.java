package app.proto;

/** Stands in for a factory that cannot be loaded: it supports no type. */
public final class FallbackInfoFactory implements InfoFactory {
    @Override
    public boolean isSupported(Class<?> messageType) {
        return false;
    }

    @Override
    public MessageInfo messageInfoFor(Class<?> messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
