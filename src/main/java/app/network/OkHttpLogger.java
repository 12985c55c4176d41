package app.network;

import java.util.Objects;

import t2.Intrinsics;

/**
 * Receives each log line and passes it to the n9.a_2.a logger under the tag OkHttp.
 */
public final class OkHttpLogger implements e8.a_2.b_2 {
    public static final OkHttpLogger INSTANCE = new OkHttpLogger();

    @Override
    public final void a(String message) {
        Intrinsics.e(message, "message");
        n9.a_2.b_2 logger = n9.a_2.a;
        String tag = "OkHttp";
        Objects.requireNonNull(logger);
        Intrinsics.e(tag, "tag");
        // Sets the tag for the next log call on every planted tree
        n9.a_2.c_2[] plantArray = n9.a_2.c;
        int length = plantArray.length;
        int i = 0;
        while (i < length) {
            n9.a_2.c_2 tree = plantArray[i];
            i++;
            tree.a.set(tag);
        }
        // The tag must be set on every tree before this call, so the message is logged under it.
        logger.a(message);
    }
}
