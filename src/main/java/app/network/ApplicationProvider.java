/*
 * Supplies one of two objects chosen by id: 0 returns the Application held by AppModule, failing
 * with a NullPointerException when it is null, and any other id returns a new TimeProvider.
 */
package app.network;

import android.app.Application;

import java.util.Objects;

import javax.inject.Provider;

import app.checkin.time.TimeProvider;

public final class ApplicationProvider implements Provider {
    public final int id;
    public final AppModule module;

    public ApplicationProvider(AppModule appModule, int id) {
        this.id = id;
        if (id != 1) {
            this.module = appModule;
        } else {
            this.module = appModule;
        }
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                Application application = this.module.application;
                Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                return application;
            default:
                Objects.requireNonNull(this.module);
                // A fresh TimeProvider is made on every get() call; none is cached.
                return new TimeProvider();
        }
    }
}
