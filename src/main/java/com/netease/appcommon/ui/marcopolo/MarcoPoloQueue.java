/*
 * Orders tip popups for one activity through a main-looper Handler and a small state machine. An
 * item either shows at once in a new popup of its own (msgShow) or waits in a FIFO queue whose
 * head is shown in the shared popup (msgReshow). When the shared popup is dismissed, its listener
 * drops the head and shows the next item, going idle once the queue is empty. A failed show is
 * retried after one second unless the item is done, and an item with a positive delay is later
 * dismissed by a delayed message.
 */
package com.netease.appcommon.ui.marcopolo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.ArrayDeque;
import java.util.Queue;

import unnamed.MarcoPoloItem;

public class MarcoPoloQueue {

    private final long retryDelay = 1000;
    private final int msgShow = 10000;
    private final int msgDelayedShow = 10002;
    private final int msgReshow = 10003;
    private final int msgDismissDelayed = 10004;
    private final int stateIdle = 0;
    private final int stateShowing = 1;
    private final int stateShown = 2;
    private final int stateDismissing = 3;

    private Activity activity;
    private volatile int state = stateIdle;
    private Queue<MarcoPoloItem> queue;
    private MarcoPoloPopup popup;
    private Handler handler;


    private void showItem(MarcoPoloPopup popup, MarcoPoloItem item) {
        // A dismissing state or a finishing activity cancels everything: pending items are dropped
        // and the shared popup is dismissed, even when the item came with its own popup.
        if (state == stateDismissing || activity.isFinishing()) {
            queue.clear();
            this.popup.dismiss();
            return;
        }

        MarcoPoloTip tip = item.tip;
        boolean result = false;
        // Mode 0 shows a cancelable tip and mode 1 a non-cancelable one. Any other mode shows
        // nothing and leaves result false, which leads into the retry path.
        switch (item.mode) {
            case 0:
                result = popup.showCancelable(tip);
                break;
            case 1:
                result = popup.showNonCancelable(tip);
                break;
        }

        // The item is attached to its popup even when the show failed, before the retry decision
        // is made.
        item.attach(popup);

        if (!result && !item.isDone()) {
            // The retry is posted on the anchor view first and then sent through the handler one
            // second later, reusing the same popup and item.
            tip.getIslandView().post(new Runnable() {
                @Override
                public void run() {
                    Message msg = Message.obtain();
                    msg.what = msgDelayedShow;
                    msg.obj = new Pair<>(popup, item);
                    handler.sendMessageDelayed(msg, retryDelay);
                }
            });
            return;
        }
        // The delay is in milliseconds; e.g. 3000 calls the item's dismiss three seconds after a
        // successful show.
        if (item.delay > 0) {
            Message msg = Message.obtain();
            msg.what = msgDismissDelayed;
            msg.obj = new Pair<>(popup, item);
            handler.sendMessageDelayed(msg, item.delay);
        }
    }

    private void showHead() {
        MarcoPoloItem head = queue.peek();
        // An empty queue returns the machine to idle.
        if (head == null) {
            setState(stateIdle);
            return;
        }
        if (state == stateIdle) {
            setState(stateShowing);
        }

        // Only the showing state posts msgReshow; in the shown or dismissing state the head stays
        // queued.
        if (state == stateShowing) {
            Message showMsg = Message.obtain();
            showMsg.what = msgReshow;
            showMsg.obj = head;
            handler.sendMessage(showMsg);
        }
    }

    private void setState(int state) {
        // Setting the current state again does nothing. Entering showing immediately tries the
        // queue head, and entering dismissing dismisses the shared popup.
        if (this.state == state) {
            return;
        }

        this.state = state;
        switch (this.state) {
            case stateShowing:
                showHead();
                break;
            case stateDismissing:
                popup.dismiss();
                break;
        }
    }

    public void show(MarcoPoloItem item) {
        // Passing false means that while a tip is shown, the item is queued rather than dropped.
        showOrQueue(item, false);
    }

    public void enqueue(MarcoPoloItem item) {
        // Adding to an idle machine starts showing at once; otherwise the item waits for the
        // shared popup's dismiss listener.
        queue.add(item);
        if (state == stateIdle) {
            setState(stateShowing);
        }
    }

    public void showOrQueue(MarcoPoloItem item, boolean queueIfShowing) {
        // In the idle or showing state the item is shown now in its own popup. In the shown state
        // it is queued only when queueIfShowing is false and is otherwise dropped, and the
        // dismissing state ignores it.
        switch (state) {
            case stateShowing:
            case stateIdle:
                setState(stateShowing);
                Message msg = Message.obtain();
                msg.what = msgShow;
                msg.obj = item;
                handler.sendMessage(msg);
                break;
            case stateShown:
                if (!queueIfShowing) {
                    enqueue(item);
                }
                break;
        }
    }

    public MarcoPoloQueue(Activity activity) {
        this.activity = activity;
        queue = new ArrayDeque<>();
        popup = new MarcoPoloPopup(activity);
        // Only the shared popup has this listener, so only its dismissals advance the queue: the
        // head is removed and the next one shown.
        popup.setDismissListener(new MarcoPoloPopup.PopupDismissListener() {
            @Override
            public void onDismiss() {
                queue.poll();
                showHead();
            }
        });

        // The handler is bound to the main looper, so every show and dismiss runs on the UI thread
        // whatever thread sent the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case msgShow:
                        MarcoPoloItem item = (MarcoPoloItem) msg.obj;
                        MarcoPoloPopup popup = new MarcoPoloPopup(activity);
                        showItem(popup, item);
                        break;
                    case msgDelayedShow:
                        Pair<MarcoPoloPopup, MarcoPoloItem> pair = (Pair<MarcoPoloPopup, MarcoPoloItem>) msg.obj;
                        showItem(pair.first, pair.second);
                        break;
                    case msgReshow:
                        MarcoPoloItem head = (MarcoPoloItem) msg.obj;
                        MarcoPoloPopup headPopup = MarcoPoloQueue.this.popup;
                        showItem(headPopup, head);
                        break;
                    case msgDismissDelayed:
                        Pair<MarcoPoloPopup, MarcoPoloItem> pair1 = (Pair<MarcoPoloPopup, MarcoPoloItem>) msg.obj;
                        pair1.second.dismiss();
                        break;
                }
            }
        };
    }

}
