/*
 * Runs the runtime-permission flow of PictureVideoChooserActivity for camera use and for reading
 * storage. Each request method first checks whether the permissions are already held and, if so,
 * calls straight into the activity. Otherwise it either lets the activity show a rationale with a
 * Cancellable that later issues or abandons the system request, or asks the system directly.
 * Request code 0 marks camera and 1 marks storage, and onPermissionResult uses those same codes to
 * route the activity's result back to the matching follow-up.
 */
package com.netease.cloudmusic.core.gallery.activity;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import unnamed.Cancellable;
import unnamed.PermissionChecker2;

final class ChooserPermissions {
    /**
     * Camera requests include write-storage too, so both are asked for together under code 0.
     */
    private static final String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] readStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Order matters: held permissions open the camera at once, a due rationale defers the request
     * to the dialog's Cancellable, and only otherwise is the system prompt shown.
     */
    static void requestCameraPermission(@NonNull PictureVideoChooserActivity activity) {
        String[] permissions = cameraPermissions;
        if (PermissionChecker2.hasPermissions(activity, permissions)) {
            activity.openCamera();
        } else if (PermissionChecker2.shouldShowRationale(activity, permissions)) {
            activity.showCameraPermissionRationale(new CameraPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }

    /**
     * Must be fed the results of requests made here; codes other than 0 and 1 fall through the
     * switch and are ignored. Granted results resume the action, a denial with no rationale due
     * calls the activity's re-request method, and a denial that still warrants a rationale goes to
     * the finishing or sdcard follow-up.
     */
    static void onPermissionResult(@NonNull PictureVideoChooserActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    activity.openCamera();
                } else if (!PermissionChecker2.shouldShowRationale(activity, cameraPermissions)) { //候选列表用户选择不再提示
                    activity.requestCameraPermission();
                } else {
                    activity.requestCameraPermissionAndFinish();
                }
                break;
            case 1:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    activity.reloadPictures();
                } else if (!PermissionChecker2.shouldShowRationale(activity, readStoragePermissions)) { //候选列表用户选择不再提示
                    activity.requestStoragePermission();
                } else {
                    activity.requestSdcardPermission();
                }
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending rationale dialog does not keep it reachable; once it
     * is collected, start and cancel do nothing.
     */
    private static final class CameraPermissionRequest implements Cancellable {

        private final WeakReference<PictureVideoChooserActivity> activityRef;

        private CameraPermissionRequest(@NonNull PictureVideoChooserActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            PictureVideoChooserActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Uses code 0 so the answer reaches the camera branch of onPermissionResult.
            ActivityCompat.requestPermissions(activity, cameraPermissions, 0);
        }

        @Override
        public void cancel() {
            PictureVideoChooserActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.requestCameraPermissionAndFinish();
        }
    }

    /**
     * Same three-step order as the camera request, but a grant reloads the pictures and the system
     * request uses code 1.
     */
    static void requestReadStoragePermission(@NonNull PictureVideoChooserActivity activity) {
        String[] permissions = readStoragePermissions;
        if (PermissionChecker2.hasPermissions(activity, permissions)) {
            activity.reloadPictures();
        } else if (PermissionChecker2.shouldShowRationale(activity, permissions)) {
            activity.showStoragePermissionRationale(new StoragePermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    /**
     * Storage counterpart of CameraPermissionRequest using code 1; its cancel calls
     * requestSdcardPermission.
     */
    private static final class StoragePermissionRequest implements Cancellable {

        private final WeakReference<PictureVideoChooserActivity> activityRef;

        private StoragePermissionRequest(@NonNull PictureVideoChooserActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            PictureVideoChooserActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getReadStoragePermissions(), 1);
        }

        @Override
        public void cancel() {
            PictureVideoChooserActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.requestSdcardPermission();
        }
    }

    private ChooserPermissions() {

    }

    /**
     * Returns the same array instance the requests use, not a copy.
     */
    static String[] getReadStoragePermissions() {
        return readStoragePermissions;
    }
}
