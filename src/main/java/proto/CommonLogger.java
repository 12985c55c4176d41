/*
 * Holds an empty, unmodifiable NAMES list and the callback that receives ResultEvent objects.
 */
package proto;

import java.util.Collections;
import java.util.List;

public final class CommonLogger {
    public static final List<String> NAMES = Collections.emptyList();

    /** Takes the result events the detectors log. */
    public interface EventHandler {
        void handle(ResultEvent event);
    }
}
