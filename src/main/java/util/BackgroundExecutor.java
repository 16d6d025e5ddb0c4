package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One shared background thread pool for work that must stay off the UI thread. */
public class BackgroundExecutor {
    /**
     * A cached pool adds threads as needed and reuses idle ones, so submitted tasks may run at the
     * same time and in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
