package com.netease.cloudmusic.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.statistic.IStatistic;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

import unnamed.ServiceFacade;

/**
 * Automatic exception (stack trace) handler.
 * To be used by all apps globally so that any uncaught exception may be logged.
 * <p>
 * Sample usage:
 * <pre>
 * public class xxxApplication extends Application {
 *     public void onCreate() {
 *         ...
 *         // Setup handler for uncaught exceptions.
 *         Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(context, folder));
 *         ...
 *     }
 * }
 * </pre>
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

    protected Context context;

    protected String localPath;

    protected Thread.UncaughtExceptionHandler defaultUEH;

    /**
     * Constructor requiring a local folder path and a Context for reading the app version.
     *
     * @param context   context
     * @param localPath folder path
     */
    public CustomExceptionHandler(Context context, String localPath) {
        this.context = context;
        this.localPath = localPath;
        // This captures whatever handler was installed before this instance, so construct the
        // instance before installing it.
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Build stack trace.
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        // Build crash information.
        String crashInfo = String.format("%s\t%s\t%s\n%s",
                NeteaseMusicUtils.getAppVersionCode(context) + "_" + NeteaseMusicUtils.getAppVersionNameWithBuildVersion(context),
                Build.VERSION.SDK_INT,
                new Date().toLocaleString(),
                stacktrace);
        // The text was already copied into stacktrace, so closing here loses nothing.
        printWriter.close();

        // A null localPath skips the disk copy. The file name is the current time in milliseconds
        // plus ".stacktrace".
        if (localPath != null) {
            // Write the stacktrace to disk.
            writeToFile(crashInfo, System.currentTimeMillis() + ".stacktrace");
        }

        // send log
        String threadInfo = "ThreadName=" + (t != null ? t.getName() : "null")
                + ", ThreadId=" + (t != null ? t.getId() : "null")
                + ", Process=" + ApplicationWrapper.getInstance().getProcessName();

        // Logging happens before delegating, because the previous handler may end the process.
        ServiceFacade.getService(IStatistic.class).log("crash",
                "type", "crash", "stacktrace", crashInfo, "threadInfo", threadInfo);

        String exMessage;
        // This wraps the exception so the report shows which thread tried to create a second
        // Looper. The wrapper is a RuntimeException, so it goes to defaultUEH.
        if (!TextUtils.isEmpty(exMessage = e.getMessage()) && exMessage.startsWith("Only one Looper may be created per thread")) {
            // 附带线程信息
            e = new RuntimeException(threadInfo,e);
        }

        // Unchecked exceptions, errors, and everything in debug builds go to the earlier handler.
        // Only other checked throwables reach NeteaseCrashHandlerUtils.
        if (e instanceof RuntimeException || e instanceof Error || AppUtils.isAppDebug()) {
            defaultUEH.uncaughtException(t, e);
        } else {
            NeteaseCrashHandlerUtils.handleException(e);
        }
    }


    /**
     * Write the stacktrace to disk.
     *
     * @param crashInfo crash info
     * @param filePath  file name inside the local folder
     */
    protected void writeToFile(String crashInfo, String filePath) {
        FileOutputStream stream = null;

        try {
            stream = new FileOutputStream(localPath + "/" + filePath);
            stream.write(crashInfo.getBytes());
            stream.flush();
            stream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // This runs even when write fails, so the stream is still released.
            IoUtils.closeSilently(stream);
        }
    }
}
