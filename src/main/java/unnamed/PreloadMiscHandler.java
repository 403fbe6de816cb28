/*
 * Lazily creates one started background HandlerThread and exposes a Handler on its looper, so
 * posted work runs one message at a time off the calling thread. The thread starts on the first
 * getInstance call.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class PreloadMiscHandler {
    private static PreloadMiscHandler instance;
    private Handler handler;

    private PreloadMiscHandler() {
        HandlerThread handlerThread = new HandlerThread("nepreload_misc");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static PreloadMiscHandler getInstance(){
        if (instance == null) {
            synchronized (PreloadMiscHandler.class) {
                if (instance == null) {
                    instance = new PreloadMiscHandler();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }
}
