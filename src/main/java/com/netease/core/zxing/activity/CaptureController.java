/*
 * Runs one camera capture cycle as a state machine held in an atomic integer. startPreview moves
 * STOPPED to IDLE, and beginPreview then moves to PREVIEWING. capture moves PREVIEWING to
 * CAPTURING and asks the camera for a JPEG, which a background task decodes and writes to disk
 * before the state reaches AFTER_CAPTURING. Each failure on that path (empty data, a camera
 * exception, a decode or save error) also ends in AFTER_CAPTURING and calls beginPreview again. As
 * a Handler it renews preview frame requests under message code 100 while previewing, and the
 * state listener hears every successful transition.
 */
package com.netease.core.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.netease.cloudmusic.asynctask.DialogAsyncTask;
import com.netease.cloudmusic.utils.FileUtils;
import com.netease.cloudmusic.utils.ToastHelper;
import com.netease.core.zxing.camera.CameraManager2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

import unnamed.StringIds2;

public class CaptureController extends Handler {

	/**
	 * The only moves transitionState allows are STOPPED to IDLE, IDLE or AFTER_CAPTURING to
	 * PREVIEWING, PREVIEWING to CAPTURING, CAPTURING to AFTER_CAPTURING, and any state to STOPPED.
	 */
	public interface State {
		int IDLE = 0, PREVIEWING = 1, CAPTURING = 3,
				AFTER_CAPTURING = 4, STOPPED = 5;
	}

    /**
     * Receives the new state first and the previous one second, and is called only when a
     * transition actually happened.
     */
    public interface OnStateChangeListener2 {
        void onStateChanged(int current, int old);
    }

    private final Activity activity;
    private final TakePictureFragment fragment;
	/**
	 * Each transition is a compare-and-set from an expected source state, so a move whose source
	 * does not match fails instead of overwriting the current state.
	 */
	private final AtomicInteger state = new AtomicInteger(State.IDLE);
    private OnStateChangeListener2 stateListener;
    /**
     * An empty saveDirectory selects the cache folder; lastImagePath and the picture size are
     * written only after a successful save.
     */
    private String saveDirectory, lastImagePath, lastImageName;
    private int pictureWidth, pictureHeight;

    public CaptureController(Activity activity, TakePictureFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * When already in the target state it makes no change, skips the listener and returns safe, so
     * the caller decides whether a repeat counts as success. Example: in PREVIEWING, capture asks
     * for CAPTURING, the CAS from PREVIEWING succeeds, the listener gets (3, 1) and true is
     * returned.
     */
    private boolean transitionState(int newState, boolean safe) {
        int oldState = this.state.get();
        if (oldState == newState) {
            return safe;
        }

        boolean stateChanged = false;
        switch (newState) {
            case State.IDLE:
                stateChanged = this.state.compareAndSet(State.STOPPED, State.IDLE);
                break;
            case State.PREVIEWING:
                // Preview can start fresh or resume after a capture; the second compare-and-set
                // runs only when the first one fails.
                stateChanged = this.state.compareAndSet(State.IDLE, State.PREVIEWING) ||
                        this.state.compareAndSet(State.AFTER_CAPTURING, State.PREVIEWING);
                break;
            case State.CAPTURING:
                stateChanged = this.state.compareAndSet(State.PREVIEWING, State.CAPTURING);
                break;
            case State.AFTER_CAPTURING:
                stateChanged = this.state.compareAndSet(State.CAPTURING, State.AFTER_CAPTURING);
                break;
            case State.STOPPED:
                // STOPPED is forced from any state, so pausing wins even in the middle of a
                // capture.
                stateChanged = true;
                this.state.set(newState);
                break;
        }

        if (stateChanged && this.stateListener != null) {
	        // oldState is the value read before the compare-and-set, not a second read.
	        this.stateListener.onStateChanged(newState, oldState);
        }

        return stateChanged;
    }

    private void onPictureData(byte[] data, Camera camera) {
        // Null or empty data counts as a failed capture: no file is written and the preview
        // restarts.
        if (data != null && data.length > 0) {
            String saveDirectory;
            if (TextUtils.isEmpty(this.saveDirectory)) {
                saveDirectory = getDefaultSaveDirectory();
            } else {
                saveDirectory = this.saveDirectory + File.separatorChar;
            }
            // The name is made unique per capture from the current milliseconds, as in
            // image_<millis>.jpg.
            String imageName = "image_" + System.currentTimeMillis() + ".jpg";
            SavePictureTask savePictureTask = new SavePictureTask(this.activity,
                    data, saveDirectory, imageName);
            savePictureTask.execute();
        } else {
            transitionState(State.AFTER_CAPTURING, true);

            beginPreview();
        }
    }

	public void capture() {
		// 转换状态并且锁定成功之后才拍摄
        if (!transitionState(State.CAPTURING, false)) {
            return;
        }

        try {
            CameraManager2 cameraManager = CameraManager2.get();
            // In Camera.takePicture the third callback receives the JPEG bytes; the shutter and
            // raw callbacks are not used.
            cameraManager.setPreviewing(false);
            cameraManager.getCamera().takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    onPictureData(data, camera);
                }
            });
        } catch (RuntimeException e) {
            // If getCamera or takePicture throws, the state goes from CAPTURING to AFTER_CAPTURING
            // so that beginPreview can move it back to PREVIEWING.
            e.printStackTrace();
            ToastHelper.showToast(StringIds2.capture_error);
            transitionState(State.AFTER_CAPTURING, true);

            beginPreview();
        }
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message == null) {
			return;
		}

		switch (message.what) {
			// Code 100 is the one beginPreview passes to requestPreviewFrame together with this
			// handler; the request is renewed only while PREVIEWING, so the chain ends in any
			// other state.
			case 100:
				if (isState(State.PREVIEWING)) {
                    try {
                        CameraManager2.get().requestPreviewFrame(this, 100);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        ToastHelper.showToast(StringIds2.preview_error);
                    }
                }
				break;
		}
	}

	/**
	 * 开启预览
	 */
	public void startPreview() {
		// From STOPPED this moves to IDLE, and from IDLE it proceeds unchanged; from any other
		// state it returns without starting.
		if (!transitionState(State.IDLE, true)) {
			return;
		}

		beginPreview();
	}

	/**
	 * 停止预览
	 */
	public void stopPreview() {
        // The state becomes STOPPED before the camera is closed, so a pending message 100 no
        // longer finds PREVIEWING and does not ask the closed camera for a frame.
        transitionState(State.STOPPED, true);
        CameraManager2.get().stopPreview();
        CameraManager2.get().closeDriver();
	}

    /**
     * 开始预览
     */
    public void beginPreview() {
        // 转换状态并且锁定成功之后才进行预览
        if (!transitionState(State.PREVIEWING, false)) {
            return;
        }

        // On an exception only a toast is shown, and the state remains PREVIEWING.
        try {
            CameraManager2 cameraManager = CameraManager2.get();
            cameraManager.startPreview();
            cameraManager.requestPreviewFrame(this, 100);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ToastHelper.showToast(StringIds2.preview_error);
        }
    }

	private boolean isState(int stateId) {
		return this.state.get() == stateId;
	}

    private String getDefaultSaveDirectory() {
        // Gives <cacheDir>/image/ with a trailing separator.
        return activity.getCacheDir().getPath() +
                File.separatorChar + "image" + File.separatorChar;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public String getLastImagePath() {
        return lastImagePath;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public void setSaveDirectory(String saveDirectory) {
        this.saveDirectory = saveDirectory;
    }

    public void setStateListener(OnStateChangeListener2 stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * A fresh instance (null path, zero size) is the failure result that onSuccess checks for.
     */
    private static class SaveResult {
        String imagePath;
        int imageWidth, imageHeight;
    }

    /**
     * runTask decodes and saves the bytes, onSuccess records the result on the controller, and
     * onError handles any thrown exception like a failed capture.
     */
    private class SavePictureTask extends DialogAsyncTask<Void, Void, SaveResult> {

        private byte[] pictureData;
        private String saveDirectory, fileName;

        SavePictureTask(Context context, byte[] pictureData,
                        String saveDirectory, String fileName) {
            super(context);
            this.pictureData = pictureData;
            this.saveDirectory = saveDirectory;
            this.fileName = fileName;
        }

        @Override
        protected void onError(Throwable e) {
            super.onError(e);

            e.printStackTrace();
            ToastHelper.showToast(StringIds2.capture_error);
            transitionState(State.AFTER_CAPTURING, true);

            beginPreview();
        }

        @Override
        protected SaveResult runTask(Void... voids) throws IOException, JSONException {
            CameraManager2.PictureProcessor processor = CameraManager2.get().getPictureProcessor();
            Bitmap pictureBitmap;
            // An installed processor may change the image (the fragment's rotates and mirrors it),
            // so the stored width and height belong to the processed bitmap.
            if (processor != null) {
                pictureBitmap = processor.decodeBitmap(this.pictureData);
            } else {
                pictureBitmap = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
            }

            // An undecodable picture yields a result with a null path and zero size, which
            // onSuccess reports as a capture error.
            if (pictureBitmap == null) {
                return new SaveResult();
            }

            File saveDirectory = new File(this.saveDirectory);
            if (!saveDirectory.exists()) {
                // mkdirs also creates any missing parent folders of a custom directory.
                saveDirectory.mkdirs();
            }

            String imagePath = this.saveDirectory + File.separatorChar + this.fileName;
            FileUtils.saveBitmap(pictureBitmap, imagePath);
            SaveResult result = new SaveResult();
            result.imagePath = imagePath;
            result.imageWidth = pictureBitmap.getWidth();
            result.imageHeight = pictureBitmap.getHeight();
            return result;
        }

        @Override
        protected void onSuccess(SaveResult saveResult) {
            // A null path sends the task down the same path as a failed capture: toast,
            // AFTER_CAPTURING, then preview again.
            if (saveResult.imagePath == null) {
                ToastHelper.showToast(StringIds2.capture_error);
                transitionState(State.AFTER_CAPTURING, true);

                beginPreview();
                return;
            }

            lastImagePath = saveResult.imagePath;
            lastImageName = this.fileName;
            pictureWidth = saveResult.imageWidth;
            pictureHeight = saveResult.imageHeight;

            // The preview is not restarted here; the state stays AFTER_CAPTURING until the user
            // confirms or recaptures.
            transitionState(State.AFTER_CAPTURING, true);
        }
    }
}
