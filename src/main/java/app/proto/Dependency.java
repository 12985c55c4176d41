package app.proto;

/** The component that Provider's component is built on. */
public interface Dependency {
}
