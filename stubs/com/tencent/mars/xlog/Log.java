// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog): no native log writer here, so lines go to the Android log.
package com.tencent.mars.xlog;

/** The log: each line goes to the log implementation set, else to the Android log. */
public class Log {
    private static volatile LogImp logImp;
    private static volatile boolean consoleLogOpen = true;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays, String pubKey) {
    }

    public static void appenderFlushSync(boolean isSync) {
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void setMaxFileSize(long size) {
    }

    public static LogInstance openLogInstance(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays, String pubKey) {
        return new LogInstance(namePrefix);
    }

    public static LogInstance getLogInstance(String namePrefix) {
        return new LogInstance(namePrefix);
    }

    public static void d(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logD(tag, msg);
        } else {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.logI(tag, msg);
        } else {
            android.util.Log.i(tag, msg);
        }
    }

    /** Where the lines are written. */
    public interface LogImp {
        void logD(String tag, String msg);

        void logI(String tag, String msg);
    }

    /** The log of one module. */
    public static class LogInstance {
        private final String prefix;

        LogInstance(String prefix) {
            this.prefix = prefix;
        }

        public void info(String tag, String msg) {
            i(prefix + "/" + tag, msg);
        }

        public void appenderFlushSync() {
        }

        public void setConsoleLogOpen(boolean open) {
        }

        public void setMaxFileSize(long size) {
        }
    }
}
