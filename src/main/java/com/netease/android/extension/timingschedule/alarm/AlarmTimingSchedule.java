/*
 * Drives a schedule with exact wake-up alarms from AlarmManager. start passes the configured delay
 * to the inherited tick. A delayed tick arms an alarm that broadcasts an Intent with a per-process
 * action name, and an immediate tick cancels any pending alarm and runs the target on a single
 * background thread. Each tick rebuilds a matching PendingIntent, which is what lets a new alarm
 * or an immediate tick replace the previous one; alarm errors are logged, not thrown.
 */
package com.netease.android.extension.timingschedule.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseTimingSchedule;
import unnamed.ExtensionLogger;
import unnamed.LazyValue;
import unnamed.ResultProvider;

public class AlarmTimingSchedule extends BaseTimingSchedule {

    private static final String tag = "a";
    private Context context;
    private AlarmManager alarmManager;
    private String actionName;

    private long delayMillis, intervalMillis;
    private LazyValue<SimpleDateFormat> dateFormat = new LazyValue<>(false, new ResultProvider<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat call() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
        }
    });
    private ExecutorService executor;

    public AlarmTimingSchedule(Context context, long intervalMillis, long delayMillis) {
        this(context, intervalMillis, delayMillis, "ACTION_ALARM_TIMING_SCHEDULE");
    }

    public AlarmTimingSchedule(Context context, long intervalMillis, long delayMillis, String actionName) {
        this.intervalMillis = intervalMillis;
        this.delayMillis = delayMillis;
        this.context = context.getApplicationContext();
        // The pid makes the action differ per process: package "pkg" with the default action in
        // pid 4321 gives "pkg.ACTION_ALARM_TIMING_SCHEDULE-PID_4321", so processes do not cancel
        // each other's alarms.
        this.actionName = this.context.getPackageName() + "." + actionName + "-PID_" + Process.myPid();
        this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // One thread keeps target runs sequential and off the caller's thread.
        this.executor = Executors.newSingleThreadExecutor();
    }

    private void cancelAlarm(PendingIntent pendingIntent) {
        try {
            alarmManager.cancel(pendingIntent);
        } catch (Throwable ep) {
            ExtensionLogger.errorWithThrowable("[" + tag + "]cancelAlarm, error: ", ep);
        }
    }

    private PendingIntent createPendingIntent() {
        // 创建PendingIntent，并设置BroadcastReceiver的Action Name
        Intent intent = new Intent(actionName);
        // The same action and request code 0 make every call match the earlier intent.
        // FLAG_CANCEL_CURRENT cancels the previous PendingIntent and issues a fresh one.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void setAlarm(final PendingIntent pendingIntent, long triggerAtMillis) {
        if (ExtensionLogger.isEnabled()) {
            // The formatter is built only when logging is on.
            String format = dateFormat.get().format(new Date(triggerAtMillis));
            ExtensionLogger.info("setAlarm: " + format);
        }

        // 先取消上一次提交的alarm
        cancelAlarm(pendingIntent);
        try {
            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device. A failure here is
            // logged so the caller's tick still returns normally.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } catch (Throwable ep) {
            ExtensionLogger.errorWithThrowable("[" + tag + "]setAlarm, error: ", ep);
        }
    }

    @Override
    protected void onDelayedTick(long millis) {
        // A delay of 5000 at wall time T sets the alarm at T + 5000.
        setAlarm(createPendingIntent(), System.currentTimeMillis() + millis);
    }

    @Override
    protected void onImmediateTick() {
        cancelAlarm(createPendingIntent());
        notifyListener();
    }

    private void notifyListener() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.run();
                }
            }
        });
    }

    @Override
    public void start() {
        tick(delayMillis);
    }
}
