package unnamed;

/**
 * Switches and the log sink of the router's own diagnostics.
 */
public class DebugFlags {

    public interface Logger {
        void log(String message);
    }

    private static Logger sLogger;
    private static boolean sDebugEnabled;
    private static boolean sLogEnabled;

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void setDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return sDebugEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    /**
     * Formats with String.format; nothing is built while logging is off.
     */
    public static void e(String message, Object... args) {
        Logger logger = sLogger;
        if (sLogEnabled && logger != null) {
            logger.log(args == null || args.length == 0 ? message : String.format(message, args));
        }
    }
}
