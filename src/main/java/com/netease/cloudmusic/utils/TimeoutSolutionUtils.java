/*
 * Stores a boolean switch in a preferences file and, when the switch is on, stops the runtime's
 * finalizer watchdog daemon by reflection on a background task. saveConfig writes the switch,
 * loadConfig reads it with a false default, and stopWatchdog reads it and reports the outcome to
 * statistics.
 */
package com.netease.cloudmusic.utils;

import android.content.SharedPreferences;

import com.netease.cloudmusic.asynctask.DialogAsyncTask;
import com.netease.cloudmusic.core.statistic.IStatistic;

import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.Logger3;
import unnamed.ServiceFacade;

public class TimeoutSolutionUtils {
    private static final String TIMEOUT_PREF = "timeout";
    private static final String PREF_SWITCH_KEY = "timeoutSwitch";
    public static final String REMOTE_CONFIG_NAME = "timeoutSolution";

    /**
     * Runtime-internal class names resolved with Class.forName; stopWatchdog calls the first
     * class's stop method on the second class's static INSTANCE.
     */
    public static final String DAEMON_CLASSNAME = "java.lang.Daemons$Daemon";
    public static final String WATCHDOG_CLASSNAME = "java.lang.Daemons$FinalizerWatchdogDaemon";
    private static final String TAG = "timeoutSolution";

    public static void saveConfig(boolean config) {
        Logger3.e(TAG, "save config: " + config);
        SharedPreferences timeoutSharedPreferences = CommonPreferenceUtils.getPreference(TIMEOUT_PREF, false);
        // apply writes to disk asynchronously, but a loadConfig afterwards in the same process
        // already sees the new value.
        timeoutSharedPreferences.edit().putBoolean(PREF_SWITCH_KEY, config).apply();
    }

    public static boolean loadConfig() {
        SharedPreferences timeoutSharedPreferences = CommonPreferenceUtils.getPreference(TIMEOUT_PREF, false);
        // Defaults to false, so the watchdog is left running until a true value has been saved.
        return timeoutSharedPreferences.getBoolean(PREF_SWITCH_KEY, false);
    }

    public static void stopWatchdog() {
        // Runs the reflective work off the calling thread via DialogAsyncTask.submitTask.
        DialogAsyncTask.submitTask(new Runnable() {
            @Override
            public void run() {
                IStatistic statistic = ServiceFacade.getService(IStatistic.class);
                try {
                    boolean timeoutSwitch = loadConfig();
                    Logger3.e(TAG, "current config: " + timeoutSwitch);
                    if (timeoutSwitch) {
                        // The static INSTANCE field is read with a null receiver, then stop is
                        // invoked on that object.
                        ReflectUtils.invokeMethod(Class.forName(DAEMON_CLASSNAME), "stop", null,
                                ReflectUtils.getField(Class.forName(WATCHDOG_CLASSNAME), null, "INSTANCE"));
                        statistic.logDevBI("TimeoutSolutionUtils", "stopwatchdog", "true");
                    } else {
                        statistic.logDevBI("TimeoutSolutionUtils", "stopwatchdog", "false");
                    }
                } catch (ClassNotFoundException e) {
                    // These two exception types are only printed locally and are not reported to
                    // statistics.
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    //抓取在反射时的异常，做分析
                    StringWriter stringWriter = new StringWriter();
                    PrintWriter writer = new PrintWriter(stringWriter);
                    e.printStackTrace(writer);

                    // The full stack trace is sent as the event value, so the failure cause
                    // reaches statistics.
                    statistic.logDevBI("timeout", "exception", stringWriter.toString());
                    writer.close();
                }
            }
        });
    }
}
