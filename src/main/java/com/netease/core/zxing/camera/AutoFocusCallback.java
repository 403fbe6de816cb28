package com.netease.core.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Tells the handler that asked for it, as message what (obj is whether focus succeeded), when an
 * auto-focus run ends; then forgets the handler.
 */
public final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private Handler autoFocusHandler;
    private int autoFocusMessage;

    public void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Handler handler = autoFocusHandler;
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(autoFocusMessage, success);
        message.sendToTarget();
        autoFocusHandler = null;
    }
}
