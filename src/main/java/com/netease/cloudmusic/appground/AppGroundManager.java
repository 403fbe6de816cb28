/*
 * Decides whether the app is in the foreground or background from activity lifecycle callbacks,
 * notifies AppGroundListeners on each switch, and times the last background period. Pause,
 * visibility and resumed-process-id flags live in ThreadLeakMonitor rather than in fields. A
 * resume marks the app visible at once. A pause or stop schedules a delayed check on mHandler,
 * which marks the app invisible and reports background only if no activity has resumed in the
 * meantime. Whenever a change to the FOREGROUND_ACTIVITY_VISUAL key is reported, the background
 * timing is updated from that flag.
 */
package com.netease.cloudmusic.appground;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppGroundListener;
import unnamed.Logger3;

/**
 * 使用Activity 生命周期回调进行app前后台判断
 */
class AppGroundManager implements IAppGroundManager {

    private static AppGroundManager INSTANCE = new AppGroundManager();

    private static final String TAG = "AppGroundManager";
    /**
     * Delay for the check after a pause. A stop replaces it with a 1000 ms check, so backgrounding
     * is normally noticed about a second after the last activity stops.
     */
    private static final int CHECK_DELAY = 10000;
    /**
     * Zero means no background period is open.
     */
    private long mBackgroundStartTime; // 进入后台的起始时间
    /**
     * Holds only the most recent period, and each return to the foreground overwrites it; for
     * example, background at 1000 ms and foreground at 6000 ms gives 5000.
     */
    private long mBackgroundDuration; // 后台的总时长
    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, because the
     * instance is built in a static initializer; the delayed checks run on that thread.
     */
    private final Handler mHandler = new Handler();
    private final List<AppGroundListener> mAppGroundListeners = new CopyOnWriteArrayList<>();
    /**
     * The pending delayed check, or null. At most one is queued, because each new check and each
     * resume cancel the previous one.
     */
    private Runnable mAppGroundCheck;
    /**
     * Set on resume. A stop clears it only if the stopping activity is still the one recorded, so
     * a late stop of an earlier activity leaves a newer one in place.
     */
    private Activity currentActivity;

    private AppGroundManager() {
        List<String> keys = new ArrayList<>();
        keys.add("FOREGROUND_ACTIVITY_VISUAL");
        ThreadLeakMonitor.registerChangeListener(mVisibleListener,keys);
        logActivityLifecycle("init AppGroundManager, progress:" + ApplicationWrapper.getInstance().getProcessName(), null);
        // In any process other than the main one, background timing is seeded from the visibility
        // flag as it stands at construction.
        if (!ApplicationWrapper.getInstance().isMainProcess()) {
            setIsBackground(!isActivityVisual());
        }
    }

    private void checkBackground(Activity currentActivity, long delay) {
        logActivityLifecycle("checkBackground, delay :" + delay, currentActivity);

        // Cancels any queued check so that only the newest pause or stop decides; for example, a
        // stop after a pause turns a 10000 ms wait into a 1000 ms one.
        if (mAppGroundCheck != null) {
            mHandler.removeCallbacks(mAppGroundCheck);
            mAppGroundCheck = null;
        }

        // Held weakly so the queued check does not keep a finished activity alive for the delay;
        // listeners may then receive null.
        final WeakReference<Activity> reference = new WeakReference<>(currentActivity);
        mAppGroundCheck = new Runnable() {
            public void run() {
                if (isActivityVisual() && isActivityPause()) { // 第一次必为前台，但连续开关多个页面，可能开始stop前面的，再create后面的，计时器执行后一个又resume了
                    setActivityVisual(false);
                    // Visibility is cleared before listeners run, so isBackground already returns
                    // true inside their callbacks.
                    onAppBackground(reference);
                } else {
                    logActivityLifecycle("still foreground :" + delay, reference.get());
                }
                mAppGroundCheck = null;
            }
        };
        mHandler.postDelayed(mAppGroundCheck, delay);
    }

    private void logActivityLifecycle(String tag, @Nullable Activity currentActivity) {
        if (AppUtils.isAppDebug()) {
            Logger3.e(TAG, tag + " :" + (currentActivity == null ? "null" : currentActivity.getClass().getSimpleName()));
        }
    }

    /**
     * A pause counts only when this process recorded the last resume. A pause under another
     * process id is logged and ignored, so it cannot mark the app paused. A resume always records
     * its own pid and clears the pause flag.
     */
    private void setActivityPause(boolean isActivityPause, Activity activity) {
        int curPid = android.os.Process.myPid();
        if (isActivityPause) {
            if (ThreadLeakMonitor.getResumedPid() == curPid) {
                logActivityLifecycle("setActivityPause success, same Pid:" + curPid, activity);
                ThreadLeakMonitor.setActivityPause(true);
            } else {
                logActivityLifecycle("setActivityPause fail, not same Pid:" + curPid, activity);
            }
        } else {
            logActivityLifecycle("setActivityResume success curPid:" + curPid, activity);
            ThreadLeakMonitor.setResumedPid(curPid);
            ThreadLeakMonitor.setActivityPause(false);
        }
    }

    /**
     * Going to the background opens a timing period. Going to the foreground closes it only if one
     * is open, so a foreground without a prior background keeps the old duration. Math.max keeps
     * the result at zero or above if the clock moves back.
     */
    private void setIsBackground(boolean isBackground) {
        if (isBackground) {
            mBackgroundStartTime = System.currentTimeMillis();
        } else if (mBackgroundStartTime != 0){
            mBackgroundDuration = Math.max(0, System.currentTimeMillis() - mBackgroundStartTime);
            mBackgroundStartTime = 0;
        }
        logActivityLifecycle("setIsBackground："+ isBackground + ", mBackgroundDuration：" + mBackgroundDuration, currentActivity);
    }

    /**
     *  注册后台监听器
     */
    @Override
    public void addAppGroundListener(AppGroundListener listener) {
        addAppGroundListener(listener, false);
    }
    @Override
    @Nullable
    public String getCurrentActivityName() {
        if (currentActivity == null) {
            return null;
        }
        return currentActivity.getClass().getName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        setActivityPause(true, activity);
        logActivityLifecycle("onActivityPaused", activity);
        // A pause alone may be followed at once by another activity resuming, so only the long
        // check is scheduled.
        checkBackground(activity, CHECK_DELAY);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logActivityLifecycle("onActivityResumed", activity);
        setActivityPause(false, activity);
        // True here means the app was in the background, for example after a 1000 ms check fired
        // following a stop. Switching between two activities leaves it false, so listeners hear
        // nothing.
        boolean foreground = isBackground(); // 为了连续切换多个Activity在Stop之前调用，不需要应用前后台切换的回调，判断要放在ActivityVisual变更之前
        setActivityVisual(true);
        // A resume before the queued check runs means the app never left, so the check is dropped.
        if (mAppGroundCheck != null) {
            mHandler.removeCallbacks(mAppGroundCheck);
            mAppGroundCheck = null;
        }

        this.currentActivity = activity;
        if (foreground) {
            onAppForeground(activity);
        } else {
            logActivityLifecycle("still foreground", activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logActivityLifecycle("onActivityStop", activity);
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
        // A shorter delay than after a pause. The check still reports background only if no
        // activity has resumed and cleared the pause flag first.
        checkBackground(activity, 1000);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
    /**
     * Runs on the handler thread after a positive check. Each non-null listener gets the activity,
     * or null if it has already been collected.
     */
    public void onAppBackground(WeakReference<Activity> reference) {
        setIsBackground(true);
        synchronized (mAppGroundListeners) {
            Activity activity = reference.get();
            Iterator<AppGroundListener> it = mAppGroundListeners.iterator();
            while (it.hasNext()) {
                AppGroundListener mAppGroundListener = it.next();
                if (mAppGroundListener != null) {
                    mAppGroundListener.onAppBackground(activity);
                }
            }
        }
    }

    /**
     * 进入前台的回调函数
     */
    public void onAppForeground(Activity activity) {
        // Closes the background period before listeners run, so getBackgroundDuration already
        // reports it inside their callbacks.
        setIsBackground(false);
        synchronized (mAppGroundListeners) {
            Iterator<AppGroundListener> it = mAppGroundListeners.iterator();
            while (it.hasNext()) {
                AppGroundListener mAppGroundListener = it.next();
                if (mAppGroundListener != null) {
                    mAppGroundListener.onAppForeground(activity);
                }
            }
        }

    }
    /**
     * 取消注册后台监听
     */
    @Override
    public void removeAppGroundListener(AppGroundListener listener) {
        synchronized (mAppGroundListeners) {
            mAppGroundListeners.remove(listener);
        }
    }
    @Override
    public void addAppGroundListener(AppGroundListener listener, boolean avoidDuplicate) {
        // A null listener throws when AppUtils.isAppDebug() is true and is dropped otherwise.
        if (listener == null) {
            if (AppUtils.isAppDebug()) {
                throw new RuntimeException("AppGroundListener null");
            }
            return;
        }
        synchronized (mAppGroundListeners) {
            // With avoidDuplicate false, the same listener can be added again and is then notified
            // once per entry.
            if (avoidDuplicate && mAppGroundListeners.contains(listener)) {
                return;
            }
            mAppGroundListeners.add(listener);
        }
    }
    public static AppGroundManager getInstance(){
        return INSTANCE;
    }
    private boolean isActivityPause() {
        return ThreadLeakMonitor.isActivityPause();
    }

    private void setActivityVisual(boolean visual) {
        ThreadLeakMonitor.setActivityVisual(visual);
    }

    @Override
    public long getBackgroundDuration() {
        return mBackgroundDuration;
    }

    @Override
    public WeakReference<Activity> getCurrentActivity() {
        // Returns a new reference on each call. It holds null between a stop of the current
        // activity and the next resume.
        return new WeakReference<>(currentActivity);
    }

    /**
     * 当前是否是前台
     */
    @Override
    public boolean isForeground() {
        // Foreground is read from the shared visibility flag, not from currentActivity, so it
        // stays true for up to the check delay after the last activity stops.
        return isActivityVisual();
    }

    /**
     * 当前是否是后台
     */
    @Override
    public boolean isBackground() {
        return !isForeground();
    }

    /**
     * Acts only on the key the constructor subscribed with.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener mVisibleListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("FOREGROUND_ACTIVITY_VISUAL".equals(key)) {
                setIsBackground(!isActivityVisual());
            }
        }
    };

    public boolean isActivityVisual() {
        return ThreadLeakMonitor.isActivityVisual();
    }
}
