/*
 * Hands out Handlers backed by started background HandlerThreads, one thread per string key,
 * through a lazily created process-wide instance. getHandler asks getThread for the key's thread,
 * which is created and started on first use and reused afterwards, then wraps its Looper in a new
 * Handler, so repeated calls with one key post to the same thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.HashMap;

public final class BackgroundHandlers {
    private static BackgroundHandlers instance;
    private final HashMap<String, HandlerThread> threads;

    /**
     * Locking the map makes the check-then-create step atomic, so two callers racing on one key
     * cannot start two threads.
     */
    private HandlerThread getThread(String code) {
        synchronized (threads) {
            HandlerThread thread = threads.get(code);
            if (thread == null) {
                thread = new HandlerThread(threadName(code));
                thread.start();
                threads.put(code, thread);
            }
            return thread;
        }
    }

    public static synchronized BackgroundHandlers getInstance() {
        if (instance == null) {
            instance = new BackgroundHandlers();
        }
        return instance;
    }

    private BackgroundHandlers() {
        threads = new HashMap<>();
    }

    /**
     * Null and empty keys both get the name HT-Default, yet they are map keys distinct from
     * "Default", so each gets its own thread under that same name.
     */
    private static final String threadName(String code) {
        String id = TextUtils.isEmpty(code) ? "Default" : code;
        return "HT-" + id;
    }

    public final Handler getDefaultHandler() {
        return getHandler("Default");
    }

    public final Handler getHandler(String code) {
        HandlerThread htd = getThread(code);
        return new Handler(htd.getLooper());
    }
}
