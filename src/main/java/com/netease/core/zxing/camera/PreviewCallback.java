package com.netease.core.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Hands the next preview frame to the handler that asked for it, as message what (obj is the
 * frame data, arg1 and arg2 the preview width and height); then forgets the handler, so each
 * request gives one frame.
 */
public final class PreviewCallback implements Camera.PreviewCallback {

    private Handler previewHandler;
    private int previewMessage;

    public void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = previewHandler;
        if (handler == null) {
            return;
        }
        int width = 0, height = 0;
        Camera.Parameters parameters = camera != null ? camera.getParameters() : null;
        Camera.Size size = parameters != null ? parameters.getPreviewSize() : null;
        if (size != null) {
            width = size.width;
            height = size.height;
        }
        Message message = handler.obtainMessage(previewMessage, width, height, data);
        message.sendToTarget();
        previewHandler = null;
    }
}
