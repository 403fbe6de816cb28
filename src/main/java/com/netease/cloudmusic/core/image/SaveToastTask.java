/*
 * Shows a toast with the outcome of an ImageSaveTask, using that task's context. A failure always
 * shows one message, while a success names the saved file when the task has a file name and
 * otherwise shows a generic message.
 */
package com.netease.cloudmusic.core.image;

import android.content.Context;
import android.text.TextUtils;

import com.netease.cloudmusic.utils.ToastHelper;

import unnamed.StringRes2;

class SaveToastTask implements Runnable {
    final ImageSaveTask saveTask;
    final boolean success;

    @Override 
    public void run() {
        Context context;
        // The file name is read when the toast runs, not when this task is created.
        if (TextUtils.isEmpty(saveTask.fileName)) {
            context = saveTask.context;
            ToastHelper.showToast(context, success ? context.getString(StringRes2.imageSaveSucCommonToast) : context.getString(StringRes2.imageSaveFailToast));
        } else {
            context = saveTask.context;
            ToastHelper.showToast(context, success ? context.getString(StringRes2.imageSaveSucToast, saveTask.fileName) : context.getString(StringRes2.imageSaveFailToast));
        }
    }

    SaveToastTask(ImageSaveTask saveTask, boolean success) {
        this.saveTask = saveTask;
        this.success = success;
    }

}
