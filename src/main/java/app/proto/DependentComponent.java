package app.proto;

/** The component Provider builds, holding the Dependency it was given. */
public final class DependentComponent {
    public final Dependency dependency;

    public DependentComponent(Dependency dependency) {
        this.dependency = dependency;
    }
}
