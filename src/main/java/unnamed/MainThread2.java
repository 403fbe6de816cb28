package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's two kinds of threads: the main thread, reached through one handler, and a shared pool
 * of worker threads for blocking work.
 */
public final class MainThread2 {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs each task on the main thread. */
    public static final Executor EXECUTOR = MainThread2::post;

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /** Runs each task on the worker pool. */
    public static final Executor FULL_TASK_EXECUTOR = executor;

    private MainThread2() {
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Handler getMainHandler() {
        return handler;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /** Runs the task at once when called on the main thread, else posts it there. */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runOnWorker(Runnable runnable) {
        executor.execute(runnable);
    }

    public static Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    @SuppressWarnings("unchecked")
    public static Future<Object> runAsync(Runnable runnable) {
        return (Future<Object>) executor.submit(runnable);
    }

    public static <T> Future<T> callAsync(Callable<T> callable) {
        return executor.submit(callable);
    }
}
