/*
 * Specs are made only through builder(): add() collects dependencies in call order, duplicates
 * included, factory() sets the factory, and build() takes a snapshot of both.
 */
package components;

import app.components.InstanceFactory;

import java.util.ArrayList;
import java.util.List;

/** A component: the type it is registered under, what it depends on and the factory that builds it. */
public final class ComponentSpec<T> {
    public final Class<T> type;
    public final List<DependencySpec> dependencies;
    public final InstanceFactory factory;

    private ComponentSpec(Class<T> type, List<DependencySpec> dependencies, InstanceFactory factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> SpecBuilder<T> builder(Class<T> type) {
        return new SpecBuilder<>(type);
    }

    public static final class SpecBuilder<T> {
        private final Class<T> type;
        private final List<DependencySpec> dependencies = new ArrayList<>();
        private InstanceFactory factory;

        /**
         * Package-private, so code outside the package starts from ComponentSpec.builder.
         */
        SpecBuilder(Class<T> type) {
            this.type = type;
        }

        public SpecBuilder<T> add(DependencySpec dependency) {
            this.dependencies.add(dependency);
            return this;
        }

        public SpecBuilder<T> factory(InstanceFactory factory) {
            this.factory = factory;
            return this;
        }

        public ComponentSpec<T> build() {
            // The dependency list is copied, so add() calls after build() leave the spec unchanged
            // and one builder can make several specs; factory stays null if factory() was never
            // called.
            return new ComponentSpec<>(this.type, new ArrayList<>(this.dependencies), this.factory);
        }
    }
}
