/*
 * Holds the Application passed at construction so the providers in this package can read it; the
 * Companion carries no state.
 */
package app.network;

import android.app.Application;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class AppModule {
    public static final Companion Companion = new Companion(null);
    public final Application application;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public AppModule(Application application) {
        this.application = application;
    }
}
