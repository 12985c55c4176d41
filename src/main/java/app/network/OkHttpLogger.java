package app.network;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

/**
 * Receives each log line and passes it to Timber under the tag OkHttp.
 */
public final class OkHttpLogger implements HttpLoggingInterceptor.Logger {
    public static final OkHttpLogger INSTANCE = new OkHttpLogger();

    @Override
    public final void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        String tag = "OkHttp";
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Sets the tag for the next log call on every planted tree
        Timber.tag(tag);
        // The tag must be set on every tree before this call, so the message is logged under it.
        Timber.d(message);
    }
}
