package unnamed;

/**
 * The same logger as {@link Logger3} under its other name, with the one-argument and throwable
 * forms that its callers also use. {@link #getInstance()} gives an instance whose lines go under
 * one fixed tag.
 */
public final class Logger {

    private static final String TAG = "Logger";
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Logger3.log(TAG, msg);
    }

    public void warn(String msg) {
        Logger3.warn(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        Logger3.e(tag, msg);
    }

    public static void error(String tag, Object msg) {
        Logger3.error(tag, msg);
    }

    public static void log(String tag, Object msg) {
        Logger3.log(tag, msg);
    }

    public static void info(String tag, Object msg) {
        Logger3.info(tag, msg);
    }

    public static void f(String tag, Object msg) {
        Logger3.f(tag, msg);
    }

    public static void debug(String tag, Object msg) {
        Logger3.debug(tag, msg);
    }

    public static void debug(String msg) {
        Logger3.debug(TAG, msg);
    }

    public static void logThrowable(Throwable t) {
        Logger3.e(TAG, android.util.Log.getStackTraceString(t));
    }
}
