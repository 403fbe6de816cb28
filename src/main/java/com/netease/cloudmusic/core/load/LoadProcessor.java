/*
 * Base for the work a LoadTask runs: the dispatcher sets input before calling doWork on an
 * executor thread, and the code in the returned ResultEntry decides success or failure.
 */
package com.netease.cloudmusic.core.load;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ResultEntry;

public abstract class LoadProcessor {

    protected Context context;
    protected Bundle input;
    private Bundle transaction;

    public LoadProcessor(Context context) {
        // Keeping the application context means a processor held by a task does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public abstract ResultEntry doWork();

    /**
     * Progress is broadcast only within this app and carries the task's transaction bundle, which
     * LoadTask passes in when it is built.
     */
    protected void sendProgress(long progress, long max) {
        Intent intent = new Intent("com.netease.cloudmusic.load.PROGRESS_CHANGED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("progress", progress);
        intent.putExtra("max", max);
        intent.putExtra("transaction", transaction);
        context.sendBroadcast(intent);
    }

    void setInput(Bundle input) {
        this.input = input;
    }

    void setTransaction(Bundle transaction) {
        this.transaction = transaction;
    }
}
