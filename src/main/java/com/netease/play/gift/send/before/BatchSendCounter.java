/*
 * Collects repeated taps on one target into combined send counts and passes them to an
 * ItemPresenter, and also to a second presenter when one is set. For a locked target, each
 * accepted tap adds the item span to count, reports the running total and restarts the flush
 * timer. When the timer fires, the total goes to onItemSelected and the counter returns to idle. A
 * tap more than 1000 ms after the last update also sends an update tagged with the batch id and
 * restarts the count. For other targets each accepted tap is sent at once. setSender must be
 * called before tap.
 */
package com.netease.play.gift.send.before;

import android.os.Handler;

import com.netease.cloudmusic.utils.StringUtils;

import unnamed.ItemPresenter;

public class BatchSendCounter<T> {
    public interface BatchListener {
        void onIdle();

        void onActive();

        long getDelay();

        void onCommit(int count);

    }

    private T target = null;
    private boolean sending = false;
    /**
     * 0 is idle and 1 is active, and setState notifies the listener only on moves between these
     * two values.
     */
    private int state = 0;
    private ItemPresenter<T> sender;
    private ItemPresenter<T> secondarySender;
    private BatchListener listener;
    private int count = 0;
    /**
     * Counts accepted by addIfSameBatch; the next tap adds them into count.
     */
    private int pendingIncrement = 0;
    /**
     * An empty id means no batch is open, so addIfSameBatch rejects every id until a locked tap
     * opens one.
     */
    private String batchId = "";
    private long batchStartTime = 0L;
    /**
     * new Handler() binds to the looper of the thread that builds the counter, so that thread must
     * have a looper.
     */
    private final Handler handler = new Handler();

    private void commitPending(){
        count += pendingIncrement;
        pendingIncrement = 0;
    }

    private void setState(int newState) {
        if (state != newState) {
            if (state == 0 && newState == 1) {
                if (listener != null) {
                    listener.onActive();
                }
            } else if (state == 1 && newState == 0) {
                if (listener != null) {
                    listener.onIdle();
                }
            }
            state = newState;
        }
    }

    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            // The final count can be less than the total already reported, because a mid-batch
            // update sets count back to 0.
            if (count > 0) {
                sender.onItemSelected(target, count);
                if (secondarySender != null) {
                    secondarySender.onItemSelected(target, count);
                }
            }
            count = 0;
            batchId = "";
            sending = false;
            setState(0);
        }
    };

    public void setTarget(T target) {
        // Any batch on the previous target is flushed before the switch.
        flush();
        this.target = target;
    }

    public void tap() {
        commitPending();
        if (sender.isLocked(target)) {
            int increment = sender.getItemSpan(target);
            //未超过上限时累加本次数量
            if (!sender.canConsume(target, count + increment, increment)) {
                // The pending flush is cancelled so the timer restarts from this tap.
                handler.removeCallbacks(flushTask);
                count += increment;
                sender.onItemClick(target, count);
                setState(1);
                if (listener != null) {
                    listener.onCommit(count);
                }
                if (secondarySender != null) {
                    secondarySender.onItemClick(target, count);
                }
                long now = System.currentTimeMillis();
                if (!sending) {
                    sending = true;
                    batchStartTime = now;
                    // The id combines the batch start time with this counter's hash code.
                    batchId = String.valueOf(batchStartTime) + hashCode();
                }
                // If more than 1000 ms have passed since the last update, the total so far is sent
                // as an update and count restarts at 0, so taps at 0, 600 and 1200 ms send an
                // update at 1200.
                if (now - batchStartTime > 1000) {
                    batchStartTime = now;
                    sender.onItemUpdate(target, count, batchId);
                    if (secondarySender != null) {
                        secondarySender.onItemUpdate(target, count, batchId);
                    }
                    count = 0;
                }
                // The listener's delay is added only when count is exactly 1.
                handler.postDelayed(flushTask, count == 1 ? 1500 + listener.getDelay() : 1500);
            } else {
                //超过上限时直接提交已累积的数量
                if (count > 0) {
                    // A rejected tap flushes any earlier count at once, and removeCallbacks then
                    // drops the timer that is still pending.
                    flushTask.run();
                    handler.removeCallbacks(flushTask);
                }
            }
        } else {
            int initCount = sender.getItemWeight(target);
            //未超过上限时直接提交
            if (!sender.canConsume(target, count + initCount, initCount)) {
                // An accepted tap on an unlocked target adds the item weight and is sent at once,
                // together with any leftover count.
                count += initCount;
                flushTask.run();
            }
        }
    }

    public boolean addIfSameBatch(int value, String remoteBatchId) {
        // Only a non-blank id that matches the open batch is accepted, and its value waits in
        // pendingIncrement until the next tap.
        if (StringUtils.isNotBlank(remoteBatchId) && remoteBatchId.equals(batchId)) {
            pendingIncrement += value;
            return true;
        } else {
            return false;
        }
    }


    public void flush() {
        // When count is 0 nothing is sent and the state does not change, even while active.
        if (count == 0) {
            return;
        }

        handler.removeCallbacks(flushTask);
        flushTask.run();
    }

    public int getState() {
        return state;
    }

    public boolean isActive() {
        return state == 1;
    }

    public void setSender(ItemPresenter<T> sender) {
        this.sender = sender;
    }

    public void setListener(BatchListener listener) {
        this.listener = listener;
    }

}
