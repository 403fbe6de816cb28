/*
 * Camera screen that shows a live preview, takes one picture through CaptureController and returns
 * the saved file's path and size to the hosting activity. onCreate reads the requested picture and
 * preview sizes and an output folder from the arguments, installs a CameraSizeConfigurator as the
 * shared camera manager's picture processor, and creates the controller with this fragment as its
 * state listener. The camera is opened either in onResume when the surface is already ready, or in
 * surfaceCreated after onResume has registered the callback. It is stopped in onPause and on
 * surface destruction. Button visibility follows the controller's state.
 */
package com.netease.core.zxing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.ToastHelper;
import com.netease.core.zxing.camera.CameraManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.LayoutIds;
import unnamed.StringIds2;
import unnamed.ViewIds;

public class TakePictureFragment extends Fragment implements SurfaceHolder.Callback, CaptureController.OnStateChangeListener2 {

    /**
     * captureView and confirmView must exist in the layout; recaptureView and quitView may be
     * absent and are null-checked where used.
     */
    protected SurfaceView previewView;
    protected SurfaceHolder previewHolder;
    protected View captureView, confirmView, recaptureView, quitView;
    /**
     * Set after the driver opens and used again in surfaceDestroyed.
     */
    private Camera camera;
    /**
     * True from surfaceCreated until surfaceDestroyed, so onResume knows whether it can open the
     * camera at once.
     */
    private boolean surfaceReady;
    private String pictureFolder;
    private CaptureController controller;

    /**
     * Opens the camera on this surface and keeps a reference for surfaceDestroyed. If opening
     * throws, the error is logged and toasted and the screen closes as cancelled.
     */
    private void startPreview(SurfaceHolder holder) {
        try {
            CameraManager2.get().openDriver(holder);
            camera = CameraManager2.get().getCamera();
        } catch (Exception e) {
            AppLogger.log("TakePictureFragment", "startPreview: open camera failed: " + e);
            // Not through cancelCapture, which subclasses override to log a user click.
            ToastHelper.showToast(StringIds2.preview_error);
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
            return;
        }
        // The controller is started only after the driver opened successfully.
        this.controller.startPreview();
    }

    protected void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the controller's last saved path and size as PICTURE, PICTURE_WIDTH and
     * PICTURE_HEIGHT extras with RESULT_OK. Before any successful save these are null and zero.
     */
    protected void confirmPicture(View view) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("PICTURE", this.controller.getLastImagePath());
        intent.putExtra("PICTURE_WIDTH", this.controller.getPictureWidth());
        intent.putExtra("PICTURE_HEIGHT", this.controller.getPictureHeight());
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }

    /**
     * Subclasses may override this hook; it returns RESULT_CANCELED with no data.
     */
    protected void cancelCapture(View view) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    protected void capture(View view) {
        this.controller.capture();
    }

    protected void recapture(View view) {
        // beginPreview moves AFTER_CAPTURING to PREVIEWING. lastImagePath keeps the earlier file
        // until the next save succeeds.
        this.controller.beginPreview();
    }

    /**
     * A subclass may supply another layout, provided it still contains previewView, captureView
     * and confirmView.
     */
    protected int getLayoutResId() {
        return LayoutIds.fragment_take_picture;
    }

    @Override
    public void onStateChanged(int current, int old) {
        switch (current) {
            case CaptureController.State.IDLE:
            case CaptureController.State.CAPTURING:
            case CaptureController.State.STOPPED:
                // hide all buttons
                setViewVisible(captureView, false);
                setViewVisible(confirmView, false);
                setViewVisible(recaptureView, false);
                setViewVisible(quitView, false);
                break;
            case CaptureController.State.PREVIEWING:
                // show quit and capture buttons
                setViewVisible(captureView, true);
                setViewVisible(confirmView, false);
                setViewVisible(recaptureView, false);
                setViewVisible(quitView, true);
                break;
            case CaptureController.State.AFTER_CAPTURING:
                // show recapture and confirm buttons
                setViewVisible(captureView, false);
                setViewVisible(confirmView, true);
                setViewVisible(recaptureView, true);
                setViewVisible(quitView, false);
                break;
        }
    }

    /**
     * Chooses the camera's picture and preview sizes closest to the requested dimensions and turns
     * each captured JPEG into a rotated, mirrored bitmap. Each size is chosen once, on the first
     * configureParameters call that has a request, and then cached.
     */
    public static class CameraSizeConfigurator implements CameraManager2.PictureProcessor {

        private Camera.Size pictureSize, previewSize;
        private int pictureWidth, pictureHeight;
        private int previewWidth, previewHeight;

        /**
         * Works in two stages: first keep the sizes whose aspect ratio equals the request or comes
         * closest to it, then pick by area among those. Example: a request of 1280x720 against
         * 1920x1080, 1280x720 and 640x480 keeps the 16:9 pair, and the area differences of 1152000
         * and 0 select 1280x720.
         */
        @SuppressLint("DefaultLocale")
        private Camera.Size chooseBestSize(int appWidth, int appHeight,
                                           List<Camera.Size> values) {
            if (values == null || values.isEmpty()) {
                return null;
            }

            List<Camera.Size> matchedSizes = filterSizesByRatio(appWidth, appHeight, values);
            return findBestSizeByArea(appWidth, appHeight, matchedSizes);
        }

        @SuppressLint("DefaultLocale")
        private Camera.Size findBestSizeByArea(int appWidth, int appHeight,
                                               List<Camera.Size> sizes) {
            if (sizes == null || sizes.isEmpty()) {
                return null;
            }

            int appArea = appWidth * appHeight;
            AppLogger.log("TakePictureFragment", String.format("findBestCameraSizeByArea: in: %d x %d", appWidth, appHeight));
            Camera.Size bestSize = null;
            // 最好的尺寸区域与真实尺寸的面积之差
            long bestDiffArea = Long.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // The strict less-than keeps the earliest size when two sizes differ from the
                // requested area by the same amount.
                long diffArea = Math.abs(size.width * size.height - appArea);
                AppLogger.log("TakePictureFragment", String.format("findBestCameraSizeByArea: support: %d x %d, dist: %d -> %d",
                        size.width, size.height, diffArea, bestDiffArea));
                if (diffArea < bestDiffArea) {
                    bestSize = size;
                    bestDiffArea = diffArea;
                }
            }

            if (bestSize != null) {
                AppLogger.log("TakePictureFragment", String.format("findBestCameraSizeByArea: out: %d x %d", bestSize.width, bestSize.height));
            }

            return bestSize;
        }

        @SuppressLint("DefaultLocale")
        private List<Camera.Size> filterSizesByRatio(int appWidth, int appHeight,
                                               List<Camera.Size> sizes) {
            if (sizes == null || sizes.isEmpty()) {
                return null;
            }

            AppLogger.log("TakePictureFragment", String.format("findBestCameraSizeByRatio: in: %d x %d", appWidth, appHeight));
            Map<Float, List<Camera.Size>> ratioSizesMap = new HashMap<>();
            for (Camera.Size size : sizes) {
                float w = size.width;
                float h = size.height;
                // The ratio is the long side over the short side, so 720x1280 and 1280x720 share a
                // key. Sizes with the same proportion, such as 1920x1080 and 1280x720, also share
                // a key, because float division rounds the same exact quotient the same way.
                float ratio = w > h ? w / h : h / w;
                List<Camera.Size> ratioSizes = ratioSizesMap.get(ratio);
                if (ratioSizes == null) {
                    ratioSizes = new ArrayList<>();
                    ratioSizesMap.put(ratio, ratioSizes);
                }
                ratioSizes.add(size);
                AppLogger.log("TakePictureFragment", String.format("findBestCameraSizeByRatio: dispatch: %d x %d -> %f",
                        size.width, size.height, ratio));
            }

            // 查找相机尺寸与生成位图的尺寸之间的长宽比例
            float appRatio = appWidth > appHeight ? appWidth * 1.0f / appHeight :
                    appHeight * 1.0f / appWidth;
            // The lookup needs an exact float match; a request whose ratio appears among no sizes
            // goes to the nearest-ratio search.
            List<Camera.Size> ratioSizes = ratioSizesMap.get(appRatio);

            if (ratioSizes != null && !ratioSizes.isEmpty()) {
                AppLogger.log("TakePictureFragment", String.format("findBestCameraSizeByRatio: match: %f -> %d x %d",
                        appRatio, ratioSizes.get(0).width, ratioSizes.get(0).height));
                return ratioSizes;
            } else {
                // 比例差值的最小值
                float bestDiffAppRatio = Float.MAX_VALUE;
                float bestRatio = Float.MAX_VALUE;
                // When two ratios are equally near, the first one met in HashMap iteration order
                // wins, and that order is unspecified.
                for (Float ratio : ratioSizesMap.keySet()) {
                    // 计算比例差值
                    float diffRatio = Math.abs(ratio - appRatio);
                    if (diffRatio < bestDiffAppRatio) {
                        bestRatio = ratio;
                        bestDiffAppRatio = diffRatio;
                    }
                }
                ratioSizes = ratioSizesMap.get(bestRatio);

                if (ratioSizes != null && !ratioSizes.isEmpty()) {
                    AppLogger.log("TakePictureFragment", String.format("findBestCameraSizeByRatio: out: %f -> %d x %d",
                            appRatio, ratioSizes.get(0).width, ratioSizes.get(0).height));
                }

                return ratioSizes;
            }
        }

        @Override
        public void onCameraOpened(Camera camera) {

        }

        @Override
        public int findFrontCameraId() {
            // Returns the first camera index whose facing is front, or Integer.MIN_VALUE, which no
            // index can equal, when there is no front camera.
            int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return i;
                }
            }

            return Integer.MIN_VALUE;
        }

        @Override
        public Bitmap decodeBitmap(byte[] data) {
            if (data == null || data.length <= 0) {
                return null;
            }

            Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            // The net effect is a 270-degree rotation followed by a horizontal mirror, so a
            // 1280x720 JPEG becomes a 720x1280 bitmap.
            matrix.postRotate(270f);
            matrix.postScale(-1f, 1f);
            return Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, false);
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void configureParameters(Camera camera) {
            if (camera == null) {
                return;
            }

            Camera.Parameters params = camera.getParameters();
            if (params == null) {
                return;
            }

            boolean parameterChanged = false;
            // Only a positive requested size triggers the search; with no request the camera's own
            // picture size stays in place.
            if ((pictureSize == null)
                    && pictureWidth > 0 && pictureHeight > 0) {
                List<Camera.Size> sizes = params.getSupportedPictureSizes();
                this.pictureSize = chooseBestSize(pictureWidth, pictureHeight, sizes);
            }

            if (this.pictureSize != null) {
                params.setPictureSize(pictureSize.width, pictureSize.height);
                parameterChanged = true;
                AppLogger.log("TakePictureFragment", String.format("pictureSize: %d x %d", pictureSize.width, pictureSize.height));
            }

            if ((this.previewSize == null)
                    && previewWidth > 0 && previewHeight > 0) {
                List<Camera.Size> sizes = params.getSupportedPreviewSizes();
                this.previewSize = chooseBestSize(previewWidth, previewHeight, sizes);
            }

            if (this.previewSize != null) {
                params.setPreviewSize(previewSize.width, previewSize.height);
                parameterChanged = true;
                AppLogger.log("TakePictureFragment", String.format("previewSize: %d x %d", previewSize.width, previewSize.height));
            }

            // setParameters is called only when at least one size was set, so a camera with no
            // requests is left untouched.
            if (parameterChanged) {
                camera.setParameters(params);
            }
        }

        /**
         * Takes effect only before the first size is chosen, because a cached pictureSize is not
         * recomputed.
         */
        public void setPictureSize(int width, int height) {
            this.pictureWidth = width;
            this.pictureHeight = height;
        }

        /**
         * Like setPictureSize, this applies only until previewSize has been chosen.
         */
        public void setPreviewSize(int width, int height) {
            this.previewWidth = width;
            this.previewHeight = height;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CameraManager2.init(ApplicationWrapper.getInstance());
        CameraSizeConfigurator processor = new CameraSizeConfigurator();
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys default to -1, and any non-positive pair is ignored, leaving the
            // camera's default.
            int pictureWidth = args.getInt("PICTURE_WIDTH", -1);
            int pictureHeight = args.getInt("PICTURE_HEIGHT", -1);
            if (pictureWidth > 0 && pictureHeight > 0) {
                processor.setPictureSize(pictureWidth, pictureHeight);
            }

            int previewWidth = args.getInt("PREVIEW_WIDTH", -1);
            int previewHeight = args.getInt("PREVIEW_HEIGHT", -1);
            if (previewWidth > 0 && previewHeight > 0) {
                processor.setPreviewSize(previewWidth, previewHeight);
            }

            this.pictureFolder = args.getString("PICTURE_FOLDER");
        }

        // The processor is installed on the shared manager for this screen's lifetime and removed
        // in onDestroy.
        CameraManager2.get().setPictureProcessor(processor);

        // Created in onCreate so that it already exists when onResume and onPause call it.
        this.controller = new CaptureController(getActivity(), this);
        this.controller.setSaveDirectory(this.pictureFolder);
        this.controller.setStateListener(this);
        this.surfaceReady = false;
    }

    @SuppressLint("MissingSuperCall")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_* attributes of the layout's root element are not applied.
        View rootView = inflater.inflate(getLayoutResId(), null);
        this.previewView = rootView.findViewById(ViewIds.previewView);
        this.previewHolder = this.previewView.getHolder();

        this.captureView = rootView.findViewById(ViewIds.captureView);
        // The initial visibility matches the PREVIEWING mapping, shown before the first state
        // event.
        this.captureView.setVisibility(View.VISIBLE);
        this.captureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(v);
            }
        });

        this.confirmView = rootView.findViewById(ViewIds.confirmView);
        this.confirmView.setVisibility(View.GONE);
        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPicture(v);
            }
        });

        this.recaptureView = rootView.findViewById(ViewIds.recaptureView);
        if (this.recaptureView != null) {
            this.recaptureView.setVisibility(View.GONE);
            this.recaptureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recapture(v);
                }
            });
        }

        this.quitView = rootView.findViewById(ViewIds.quitView);
        if (this.quitView != null) {
            this.quitView.setVisibility(View.VISIBLE);
            this.quitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelCapture(v);
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without a processor, later saves by CaptureController fall back to plain BitmapFactory
        // decoding with no rotation.
        CameraManager2.get().setPictureProcessor(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forces STOPPED and closes the driver, so the next onResume must reopen the camera
        // through startPreview.
        this.controller.stopPreview();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the surface outlived the pause, no surfaceCreated will follow, so the camera is
        // opened here directly.
        if (this.surfaceReady) {
            startPreview(this.previewHolder);
        } else {
            this.previewHolder.addCallback(this);
            this.previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag prevents a second open when the surface is created while it is already marked
        // ready.
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first, so the next onResume waits for a new surface instead of opening on this
        // one.
        this.surfaceReady = false;

        CameraManager2 cameraManager = CameraManager2.get();
        // Teardown runs only if this fragment opened a camera and the manager still reports
        // previewing.
        if (this.camera != null && cameraManager.isPreviewing()) {
            if (!cameraManager.usesOneShotPreviewCallback()) {
                this.camera.setPreviewCallback(null);
            }

            this.camera = cameraManager.getCamera();
            if (this.camera != null) {
                try {
                    this.camera.stopPreview();
                } catch (RuntimeException e) {
                    // A failing stopPreview is only printed, so the callback handlers below are
                    // still detached.
                    e.printStackTrace();
                }
            }

            // Detaching both handlers stops further preview and focus messages from reaching the
            // controller after the surface is gone.
            cameraManager.getPreviewCallback().setHandler(null, 0);
            cameraManager.getAutoFocusCallback().setHandler(null, 0);
            cameraManager.setPreviewing(false);
        }
    }
}
