/*
 * Contract for foreground and background tracking. Extending ActivityLifecycleCallbacks lets an
 * implementation be registered directly with the Application.
 */
package com.netease.cloudmusic.appground;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.INoProguard;

import java.lang.ref.WeakReference;

import unnamed.AppGroundListener;

public interface IAppGroundManager extends Application.ActivityLifecycleCallbacks, INoProguard {
    @Nullable
    String getCurrentActivityName();

    void addAppGroundListener(AppGroundListener listener);

    /**
     * When avoidDuplicate is true, a listener that is already registered is skipped; the
     * one-argument form passes false.
     */
    void addAppGroundListener(AppGroundListener listener, boolean avoidDuplicate);


    void removeAppGroundListener(AppGroundListener listener);

    long getBackgroundDuration();

    WeakReference<Activity> getCurrentActivity();

    boolean isForeground();

    boolean isBackground();
}
