package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the app's named thread pools while they live: a pool is registered under its name when
 * made and removed when shut down. Tracked pools also count their submitted tasks.
 */
public final class ThreadPoolMonitor {

    private static final Map<String, ExecutorService> pools = new ConcurrentHashMap<>();

    private static final Map<String, AtomicLong> submitCounts = new ConcurrentHashMap<>();

    private ThreadPoolMonitor() {
    }

    public static void register(String name, ExecutorService executor) {
        pools.put(name, executor);
    }

    public static void registerForkJoin(String name, ForkJoinPool pool) {
        pools.put(name, pool);
    }

    /**
     * Starts counting the submits of the pool named name.
     */
    public static void registerTracked(String name) {
        submitCounts.putIfAbsent(name, new AtomicLong());
    }

    public static void recordSubmit(String name) {
        AtomicLong count = submitCounts.get(name);
        if (count != null) {
            count.incrementAndGet();
        }
    }

    public static void unregister(String name) {
        pools.remove(name);
        submitCounts.remove(name);
    }
}
