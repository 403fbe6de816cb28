/*
 * Measures three process limits and caches them in the main shared preferences: the heap ceiling
 * in megabytes, the kernel thread maximum and the open-file limit. When any of them was newly
 * measured, it also reports them once through the statistics service. logMaxEnv drives everything:
 * it names the current process with getProcessName, reads each cached value, and measures only a
 * value whose cached copy is not positive. Shell output goes through parseThreadsOrFds, which
 * turns bad text into -1, so a failed probe is not stored and is tried again on the next call.
 */
package com.netease.cloudmusic.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.statistic.IStatistic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import unnamed.ServiceFacade;

public final class EnvUtils {
    private static final String TAG = "EnvUtils";
    /**
     * Preference keys, reused as the field names in the statistics event.
     */
    public static final String maxMemory = "maxMemory";
    public static final String maxThreads = "maxThreads";
    public static final String maxFds = "maxFds";
    /**
     * Last values loaded or measured by logMaxEnv; the int fields keep -1 when a probe fails and
     * nothing was cached.
     */
    private static float sMaxMemory;
    private static int sMaxThreads;
    private static int sMaxFds;

    /**
     * Finds the running-process entry whose pid matches this process and returns its name; a null
     * process list or no match gives "unknown".
     */
    public static String getProcessName() {
        ActivityManager am = (ActivityManager) ApplicationWrapper.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = null;
        if (l != null) {
            i = l.iterator();
        }
        while (i != null && i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) i.next();
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }
        return "unknown";
    }

    /**
     * Returns the parsed integer, or -1 for empty or non-numeric text, so callers only need to
     * test for a positive result.
     */
    private static int parseThreadsOrFds(String v) {
        if (!TextUtils.isEmpty(v)) {
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    public static void logMaxEnv() {
        boolean dirty;
        InputStream is;
        String processName = getProcessName();
        Log.d(TAG, "processName: " + processName);
        // dirty records whether any value was newly measured; only then are the preferences
        // written and the event logged.
        dirty = false;
        // One read buffer shared by both shell probes.
        byte[] buffer = new byte[1024];

        SharedPreferences preferences = CommonPreferenceUtils.getMainPreference();
        SharedPreferences.Editor editor = preferences.edit();


        // maxMemory
        sMaxMemory = preferences.getFloat(maxMemory, 0f);
        // A missing key reads back as 0, so the heap limit is measured only on first run; e.g. a
        // limit of 268435456 bytes divided by 1048576 gives 256.0.
        if (sMaxMemory <= 0) {
            sMaxMemory = (Runtime.getRuntime().maxMemory() * 1.0f) / (1024f * 1024f);
            editor.putFloat(maxMemory, sMaxMemory);
            dirty = true;
        }
        Log.d(TAG, "maxMemory: " + sMaxMemory);

        // maxThreads
        sMaxThreads = preferences.getInt(maxThreads, -1);
        if (sMaxThreads <= 0) {
            Process process = null;
            try {
                // Reads the whole stdout of the cat command into sb; the result is stored only if
                // it parses to a positive number.
                process = Runtime.getRuntime().exec("cat proc/sys/kernel/threads-max");
                StringBuilder sb = new StringBuilder();
                is = process.getInputStream();
                for (int length = -1; (length = is.read(buffer)) != -1; ) {
                    sb.append(new String(buffer, 0, length));
                }
                sMaxThreads = parseThreadsOrFds(sb.toString().trim());
                if (sMaxThreads > 0) {
                    editor.putInt(maxThreads, sMaxThreads);
                    dirty = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (process != null) {
                    // Destroying the process in finally ends the child even if reading throws.
                    process.destroy();
                }
            }
        }
        Log.d(TAG, "maxThreads: " + sMaxThreads);

        // maxFds
        sMaxFds = preferences.getInt(maxFds, -1);
        if (sMaxFds <= 0) {
            Process process = null;
            try {
                // Pipes the limits file through grep for the open-files row and collapses
                // whitespace runs into commas, e.g. "Max open files 1024 4096 files" plus newline
                // becomes "Max,open,files,1024,4096,files,", so index 3 is the soft limit 1024.
                String cmd = "cat proc/"
                        + android.os.Process.myPid() + "/limits "
                        + "|grep 'Max open files'| tr -s [:space:] ','";
                String[] cmdArray = new String[] { "/system/bin/sh", "-c", cmd };
                process = Runtime.getRuntime().exec(cmdArray);
                StringBuilder sb = new StringBuilder();
                is = process.getInputStream();
                for (int length = -1; (length = is.read(buffer)) != -1; ) {
                    sb.append(new String(buffer, 0, length));
                }
                String[] splits = sb.toString().trim().split(",");
                // split drops the trailing empty field, so a well-formed row gives exactly six
                // parts; fewer means the row was missing and sMaxFds keeps -1.
                if (splits.length >= 6) {
                    sMaxFds = parseThreadsOrFds(splits[3]);
                    if (sMaxFds > 0) {
                        editor.putInt(maxFds, sMaxFds);
                        dirty = true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (process != null) {
                    process.destroy();
                }
            }
        }
        Log.d(TAG, "maxFds: " + sMaxFds);

        // Logs the event and commits only when something new was measured, so runs with a full
        // cache write nothing; apply saves asynchronously.
        if (dirty) {
            ServiceFacade.getService(IStatistic.class).logDevBI("logMaxEnv",
                    "process", processName,
                    maxMemory, sMaxMemory,
                    maxThreads, sMaxThreads,
                    maxFds, sMaxFds
            );

            editor.apply();
            Log.d(TAG, "apply");
        }
    }
}
