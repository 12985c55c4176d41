/*
 * appModule() must be called before build(). It rejects null at once, and build() without a module
 * throws IllegalStateException naming the module class.
 */
package di;

import app.network.AppComponent;
import app.network.AppModule;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the app's AppComponent from its module.
 */
public final class DaggerAppComponent {

    /**
     * No instances are made; only builder() is used.
     */
    private DaggerAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            Intrinsics.checkNotNullParameter(appModule, "appModule");
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // Each build() call makes a new AppComponent, and repeated calls share the same
            // module.
            return new AppComponent(this.appModule);
        }
    }
}
