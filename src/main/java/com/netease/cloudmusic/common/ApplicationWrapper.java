/*
 * One static instance that has no base context until attachBaseContext runs. Until then, any
 * Context call it delegates throws NullPointerException, because ContextWrapper forwards to the
 * null base. Once attached, it answers questions about the process: the type the Application set,
 * the name (resolved once and cached), foreground importance, the debug flag and the version code.
 * It also starts one shared worker HandlerThread on first request.
 */
package com.netease.cloudmusic.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Process;

import java.util.List;

/**
 * The process-wide context. The Application attaches its base context here first thing, then
 * sets the process type it detected from the process name (1 is the main process).
 */
public class ApplicationWrapper extends ContextWrapper {
    public static final int PROCESS_TYPE_MAIN = 1;

    private static final ApplicationWrapper INSTANCE = new ApplicationWrapper();

    /**
     * Defaults to main until setProcessType runs, so code that runs earlier treats any process as
     * the main one.
     */
    private int processType = PROCESS_TYPE_MAIN;
    private String processName;
    private HandlerThread workerThread;

    private ApplicationWrapper() {
        super(null);
    }

    public static ApplicationWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * The running Application, as the base context hands it on.
     */
    public static Application getApplication() {
        // The cast holds only when the attached base context's application context is an
        // Application.
        return (Application) INSTANCE.getApplicationContext();
    }

    @Override
    public void attachBaseContext(Context base) {
        // Only the first attach takes effect. Later calls are ignored rather than throwing, as
        // ContextWrapper would on a second attach.
        if (getBaseContext() == null) {
            super.attachBaseContext(base);
        }
    }

    public void setProcessType(int type) {
        processType = type;
    }

    public int getProcessType() {
        return processType;
    }

    /**
     * getProcess and getType return the same field as getProcessType.
     */
    public int getProcess() {
        return processType;
    }

    public int getType() {
        return processType;
    }

    public boolean isMainProcess() {
        return processType == PROCESS_TYPE_MAIN;
    }

    public boolean isProcessMain() {
        return isMainProcess();
    }

    /**
     * Services such as anti-fraud run in the main process only.
     */
    public boolean isServiceSupported() {
        return isMainProcess();
    }

    public int getProcessId() {
        return Process.myPid();
    }

    public String getProcessName() {
        if (processName == null) {
            String name = null;
            // Application.getProcessName exists from API 28 on. Older devices, or a null result,
            // fall back to scanning the running processes for this pid.
            if (Build.VERSION.SDK_INT >= 28) {
                name = Application.getProcessName();
            }
            if (name == null) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
                if (list != null) {
                    for (ActivityManager.RunningAppProcessInfo info : list) {
                        if (info.pid == Process.myPid()) {
                            name = info.processName;
                        }
                    }
                }
            }
            // If neither source gives a name, the package name is used, which is the default name
            // of the main process. The result is cached either way, so later calls don't query
            // again.
            processName = name != null ? name : getPackageName();
        }
        return processName;
    }

    public String getCurrentProcessName() {
        return getProcessName();
    }

    public boolean isForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == Process.myPid()) {
                    // Only IMPORTANCE_FOREGROUND counts. A process with lower importance returns
                    // false, and so does a pid missing from the list or a null list.
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public boolean isBuildConfigDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public int getVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Any exception from the lookup gives 0, so callers see 0 when the code is unknown.
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * synchronized, so two first calls at once start only one thread. Nothing here quits it, so
     * repeated calls return the same running thread.
     */
    public synchronized HandlerThread getWorkerThread() {
        if (workerThread == null) {
            workerThread = new HandlerThread("ApplicationWrapper-worker");
            workerThread.start();
        }
        return workerThread;
    }
}
