/*
 * Callable singleton: each call() returns whatever LibraryInfo.INSTANCE.lookup gives for the fixed
 * key "vision-common", and the class keeps no state of its own.
 */
package proto;

import java.util.List;
import java.util.concurrent.Callable;

import library.LibraryInfo;

public final class CommonComponentNameSupplier implements Callable {
    public static final Callable INSTANCE = new CommonComponentNameSupplier();

    @Override
    public final Object call() {
        List<String> list = CommonLogger.NAMES;
        return LibraryInfo.INSTANCE.lookup("vision-common");
    }
}
