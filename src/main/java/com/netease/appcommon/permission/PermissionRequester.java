/*
 * Runs the runtime-permission flow for twelve permission groups on behalf of a BaePermissionJava
 * origin. Each request method first checks whether the group is already held; if so, it calls the
 * origin's granted hook at once. Otherwise it stores a pending object in that group's static slot.
 * It then either hands that object to the origin's rationale hook or asks the system directly with
 * a fixed code from 0 to 11. The system result must be passed to onRequestPermissionsResult, which
 * maps the code back to its slot, grants or reports denial, and clears the slot.
 */
package com.netease.appcommon.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import unnamed.BaseCallback;
import unnamed.PendingPermissionRequest;
import unnamed.PermissionChecker2;

/**
 * 权限申请管理类
 */
final class PermissionRequester {

    /**
     * There is one slot per group, shared by every origin because it is static. A new request for
     * the same group overwrites the older pending object. A slot is set to null only in
     * onRequestPermissionsResult for its code, so a cancelled rationale leaves its object in place
     * until the next request of that group.
     */
    private static PendingPermissionRequest pendingCamera;
    private static PendingPermissionRequest pendingCameraAudio;
    private static PendingPermissionRequest pendingLocation;
    private static PendingPermissionRequest pendingNotification;
    private static PendingPermissionRequest pendingPhoneState;
    private static PendingPermissionRequest pendingMediaAudio;
    private static PendingPermissionRequest pendingMediaImages;
    private static PendingPermissionRequest pendingMediaVideo;
    private static PendingPermissionRequest pendingRecordAudio;
    private static PendingPermissionRequest pendingStorage;
    private static PendingPermissionRequest pendingCalendar;
    private static PendingPermissionRequest pendingBluetoothConnect;

    /**
     * Each array is both the set sent to the system and the set checked for rationale. The getters
     * below return these same arrays, not copies, so callers must not change their contents.
     */
    private static final String[] bluetoothConnectPermissions = {Manifest.permission.BLUETOOTH_CONNECT};
    private static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Used by code 2. It shares RECORD_AUDIO with recordAudioPermissions but has its own slot and
     * hooks.
     */
    private static final String[] cameraAudioPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Fine and coarse location are requested together under code 3.
     */
    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Code 4; the origin reports it through the Broadcast hooks.
     */
    private static final String[] notificationPermissions = { Manifest.permission.POST_NOTIFICATIONS };
    private static final String[] phoneStatePermissions = {
            Manifest.permission.READ_PHONE_STATE
    };
    private static final String[] mediaAudioPermissions = {Manifest.permission.READ_MEDIA_AUDIO};
    private static final String[] mediaImagesPermissions = {Manifest.permission.READ_MEDIA_IMAGES};
    private static final String[] mediaVideoPermissions = {Manifest.permission.READ_MEDIA_VIDEO};
    private static final String[] recordAudioPermissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Code 10; the origin reports it through the Sdcard hooks.
     */
    private static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Code 11, write and read calendar together.
     */
    private static final String[] calendarPermissions = {
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
    };


    /**
     * The caller must pass the same code the origin used with requestPermissions; any code outside
     * 0 to 11 matches no case and changes nothing. For a known code, a result accepted by
     * verifyPermissions calls grant on the group's pending object. A refusal calls the
     * never-ask-again hook when the system would no longer show a rationale, and the denied hook
     * otherwise. Example: code 3, refused, rationale still allowed, calls onLocationDenied and
     * then sets pendingLocation to null.
     */
    static void onRequestPermissionsResult(@NonNull BaePermissionJava origin, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // The slot is copied to a local and null-checked. A result that arrives with an
                // empty slot skips the grant without failing.
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest bluetoothConnect = pendingBluetoothConnect;
                    if (bluetoothConnect != null) {
                        bluetoothConnect.grant();
                    }
                } else if (!PermissionChecker2.shouldShowRequestPermissionRationale(origin, bluetoothConnectPermissions)) {
                    origin.showBluetoothNeverAskAgain();

                } else {
                    origin.onBluetoothDenied();

                }
                // The slot is cleared on every outcome. A repeated result for code 0 then finds
                // nothing to grant.
                pendingBluetoothConnect = null;
                break;
            case 1:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest grantCallback = pendingCamera;
                    if (grantCallback != null) {
                        grantCallback.grant();
                    }
                } else if (!PermissionChecker2.shouldShowRequestPermissionRationale(origin, cameraPermissions)) {
                    origin.showCameraNeverAskAgain();

                } else {
                    origin.onCameraDenied();

                }
                pendingCamera = null;
                break;
            case 2:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest cameraAudio = pendingCameraAudio;
                    if (cameraAudio != null) {
                        cameraAudio.grant();
                    }
                } else if (!PermissionChecker2.shouldShowRequestPermissionRationale(origin, cameraAudioPermissions)) {
                    origin.showCameraAndRecordNeverAskAgain();

                } else {
                    origin.onCameraAndRecordDenied();

                }
                pendingCameraAudio = null;
                break;
            case 3:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest location = pendingLocation;
                    if (location != null) {
                        location.grant();
                    }
                } else if (!PermissionChecker2.shouldShowRequestPermissionRationale(origin, locationPermissions)) {
                    origin.showLocationNeverAskAgain();

                } else {
                    origin.onLocationDenied();

                }
                pendingLocation = null;
                break;
            case 4:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest notification = pendingNotification;
                    if (notification != null) {
                        notification.grant();
                    }
                } else if (!PermissionChecker2.shouldShowRequestPermissionRationale(origin, notificationPermissions)) {
                    origin.showBroadcastNeverAskAgain();

                } else {
                    origin.onBroadcastDenied();

                }
                pendingNotification = null;
                break;
            case 5:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest phoneState = pendingPhoneState;
                    if (phoneState != null) {
                        phoneState.grant();
                    }
                } else if (!PermissionChecker2.shouldShowRequestPermissionRationale(origin, phoneStatePermissions)) {
                    origin.showPhoneNeverAskAgain();

                } else {
                    origin.onPhoneDenied();

                }
                pendingPhoneState = null;
                break;
            case 6:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest mediaAudio = pendingMediaAudio;
                    if (mediaAudio != null) {
                        mediaAudio.grant();
                    }
                } else if (!PermissionChecker2.shouldShowRequestPermissionRationale(origin, mediaAudioPermissions)) {
                    origin.showMediaAudioNeverAskAgain();

                } else {
                    origin.onMediaAudioDenied();

                }
                pendingMediaAudio = null;
                break;
            case 7:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest mediaImages = pendingMediaImages;
                    if (mediaImages != null) {
                        mediaImages.grant();
                    }
                } else if (!PermissionChecker2.shouldShowRequestPermissionRationale(origin, mediaImagesPermissions)) {
                    origin.showMediaImagesNeverAskAgain();

                } else {
                    origin.onMediaImagesDenied();

                }
                pendingMediaImages = null;
                break;
            // Media video uses showMediaVideoNeverAskAgain and onMediaVideoDenied.
            case 8:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest mediaVideo = pendingMediaVideo;
                    if (mediaVideo != null) {
                        mediaVideo.grant();
                    }
                } else if (!PermissionChecker2.shouldShowRequestPermissionRationale(origin, mediaVideoPermissions)) {
                    origin.showMediaVideoNeverAskAgain();

                } else {
                    origin.onMediaVideoDenied();

                }
                pendingMediaVideo = null;
                break;
            case 9:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest recordAudio = pendingRecordAudio;
                    if (recordAudio != null) {
                        recordAudio.grant();
                    }
                } else if (!PermissionChecker2.shouldShowRequestPermissionRationale(origin, recordAudioPermissions)) {
                    origin.showRecordNeverAskAgain();

                } else {
                    origin.onRecordDenied();

                }
                pendingRecordAudio = null;
                break;
            // A storage denial that can still be asked again goes to onSdcardDenied.
            case 10:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest storage = pendingStorage;
                    if (storage != null) {
                        storage.grant();
                    }
                } else if (!PermissionChecker2.shouldShowRequestPermissionRationale(origin, storagePermissions)) {
                    origin.showSdcardNeverAskAgain();

                } else {
                    origin.onSdcardDenied();
                }
                pendingStorage = null;
                break;
            // Calendar has only a grant branch. A refused result reaches no hook on the origin and
            // only empties pendingCalendar.
            case 11:
                if (PermissionChecker2.verifyPermissions(grantResults)) {
                    PendingPermissionRequest grantCallback = pendingCalendar;
                    if (grantCallback != null) {
                        grantCallback.grant();
                    }
                }
                pendingCalendar = null;
                break;
        }
    }

    /**
     * Handles code 0. requireActivity runs first, so the origin must already be attached when this
     * is called. If the permission is already held, onBluetoothGranted runs now with the callback
     * and the slot is left untouched.
     */
    static void requestBluetoothConnect(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = bluetoothConnectPermissions;

        // 已经拥有权限
        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onBluetoothGranted(callback);

            // 没有权限的情况
        } else {
            // Stored before either branch below. The rationale hook gets this same object, and
            // onRequestPermissionsResult later reads it back from the slot to call grant.
            pendingBluetoothConnect = new BluetoothConnectCallback(origin, callback);

            // When a rationale is due, no system request is sent here. The request is sent only if
            // the pending object's proceed is called.
            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showBluetoothRationale(pendingBluetoothConnect);

            } else {
                // Code 0 must match case 0 in onRequestPermissionsResult and the code used in
                // BluetoothConnectCallback.proceed.
                origin.requestPermissions(wantedPermission, 0);

            }
        }
    }

    /**
     * Same flow as requestBluetoothConnect under code 2. It asks for CAMERA and RECORD_AUDIO
     * together and reports through the CameraAndRecord hooks.
     */
    static void requestCameraAudio(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = cameraAudioPermissions;

        // 已经拥有权限
        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onCameraAndRecordGranted(callback);

            // 没有权限的情况
        } else {
            pendingCameraAudio = new CameraAudioCallback(origin, callback);

            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showCameraAndRecordRationale(pendingCameraAudio);

            } else {
                origin.requestPermissions(wantedPermission, 2);

            }
        }
    }

    /**
     * Same flow under code 1 for CAMERA alone, reporting through the Camera hooks.
     */
    static void requestCamera(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = cameraPermissions;

        // 已经拥有权限
        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onCameraGranted(callback);

            // 没有权限的情况
        } else {
            pendingCamera = new CameraCallback(origin, callback);

            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showCameraRationale(pendingCamera);

            } else {
                origin.requestPermissions(wantedPermission, 1);

            }
        }
    }

    /**
     * Same flow under code 3 for fine and coarse location, reporting through the Location hooks.
     */
    static void requestLocation(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = locationPermissions;

        // 已经拥有权限
        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onLocationGranted(callback);

            // 没有权限的情况
        } else {
            pendingLocation = new LocationCallback(origin, callback);

            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showLocationRationale(pendingLocation);

            } else {
                origin.requestPermissions(wantedPermission, 3);

            }
        }
    }

    /**
     * Same flow under code 4 for POST_NOTIFICATIONS, reporting through the Broadcast hooks.
     */
    static void requestNotifications(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = notificationPermissions;

        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onBroadcastGranted(callback);
        } else {
            pendingNotification = new NotificationCallback(origin, callback);

            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showBroadcastRationale(pendingNotification);

            } else {
                origin.requestPermissions(wantedPermission, 4);
            }
        }
    }

    /**
     * Same flow under code 5 for READ_PHONE_STATE, reporting through the Phone hooks.
     */
    static void requestPhoneState(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = phoneStatePermissions;

        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onPhoneGranted(callback);
        } else {
            pendingPhoneState = new PhoneStateCallback(origin, callback);

            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showPhoneRationale(pendingPhoneState);

            } else {
                origin.requestPermissions(wantedPermission, 5);
            }
        }
    }

    /**
     * Code 6. The rationale is showMediaAudioRationale, while denial uses the Alt hooks.
     */
    static void requestMediaAudio(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = mediaAudioPermissions;

        // 已经拥有权限
        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onMediaAudioGranted(callback);

            // 没有权限的情况
        } else {
            pendingMediaAudio = new MediaAudioCallback(origin, callback);

            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showMediaAudioRationale(pendingMediaAudio);

            } else {
                // A refused code 6 result reaches showMediaAudioNeverAskAgain or
                // onMediaAudioDenied.
                origin.requestPermissions(wantedPermission, 6);

            }
        }
    }

    /**
     * Code 7. The rationale is showMediaImagesRationale, while denial uses the Retry hooks.
     */
    static void requestMediaImages(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = mediaImagesPermissions;

        // 已经拥有权限
        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onMediaImagesGranted(callback);

            // 没有权限的情况
        } else {
            pendingMediaImages = new MediaImagesCallback(origin, callback);

            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showMediaImagesRationale(pendingMediaImages);

            } else {
                // A refused code 7 result reaches showMediaImagesNeverAskAgain or
                // onMediaImagesDenied.
                origin.requestPermissions(wantedPermission, 7);

            }
        }
    }

    /**
     * Code 8. The rationale is the plain showMediaVideoRationale.
     */
    static void requestMediaVideo(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = mediaVideoPermissions;

        // 已经拥有权限
        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onMediaVideoGranted(callback);

            // 没有权限的情况
        } else {
            pendingMediaVideo = new MediaVideoCallback(origin, callback);

            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showMediaVideoRationale(pendingMediaVideo);

            } else {
                // A refused code 8 result reaches showMediaVideoNeverAskAgain or
                // onMediaVideoDenied.
                origin.requestPermissions(wantedPermission, 8);

            }
        }
    }

    /**
     * Same flow under code 9 for RECORD_AUDIO alone, reporting through the Record hooks. It is
     * independent of code 2 even though both include the microphone.
     */
    static void requestRecordAudio(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = recordAudioPermissions;

        // 已经拥有权限
        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onRecordGranted(callback);

            // 没有权限的情况
        } else {
            pendingRecordAudio = new RecordAudioCallback(origin, callback);

            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showRecordRationale(pendingRecordAudio);

            } else {
                origin.requestPermissions(wantedPermission, 9);

            }
        }
    }

    /**
     * Code 10. The grant goes through onSdcardGranted whether the permission was already
     * held or is granted later.
     */
    static void requestStorage(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = storagePermissions;

        // 已经拥有权限
        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onSdcardGranted(callback);

            // 没有权限的情况
        } else {
            pendingStorage = new StorageCallback(origin, callback);

            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showSdcardRationale(pendingStorage);

            } else {
                // A refused code 10 result reaches showSdcardNeverAskAgain or onSdcardDenied.
                origin.requestPermissions(wantedPermission, 10);

            }
        }
    }

    /**
     * Same flow under code 11 for calendar. On this path, declining the rationale and refusing the
     * system prompt both reach no origin hook.
     */
    static void requestCalendar(@NonNull BaePermissionJava origin, final @Nullable BaseCallback callback) {

        FragmentActivity activity = origin.requireActivity();
        String[] wantedPermission = calendarPermissions;

        // 已经拥有权限
        if (PermissionChecker2.hasSelfPermissions(activity, wantedPermission)) {
            origin.onCalendarGranted(callback);

            // 没有权限的情况
        } else {
            pendingCalendar = new CalendarCallback(origin, callback);

            if (PermissionChecker2.shouldShowRequestPermissionRationale(origin, wantedPermission)) {
                origin.showCalendarRationale(pendingCalendar);

            } else {
                origin.requestPermissions(wantedPermission, 11);

            }
        }
    }

    /**
     * The class has only static members, so it is never instantiated.
     */
    private PermissionRequester() {
    }

    /**
     * The pending objects' proceed methods use these getters, so a retry sends exactly the array
     * the first check used.
     */
    static String[] getBluetoothConnectPermissions() {
        return bluetoothConnectPermissions;
    }

    static String[] getCameraPermissions() {
        return cameraPermissions;
    }

    static String[] getCameraAudioPermissions() {
        return cameraAudioPermissions;
    }

    static String[] getLocationPermissions() {
        return locationPermissions;
    }

    static String[] getNotificationPermissions() {
        return notificationPermissions;
    }

    static String[] getPhoneStatePermissions() {
        return phoneStatePermissions;
    }

    static String[] getMediaAudioPermissions() {
        return mediaAudioPermissions;
    }

    static String[] getMediaImagesPermissions() {
        return mediaImagesPermissions;
    }

    static String[] getMediaVideoPermissions() {
        return mediaVideoPermissions;
    }

    static String[] getRecordAudioPermissions() {
        return recordAudioPermissions;
    }

    static String[] getStoragePermissions() {
        return storagePermissions;
    }

    static String[] getCalendarPermissions() {
        return calendarPermissions;
    }

    /**
     * Pending request for code 4, held in pendingNotification and passed to
     * showBroadcastRationale. Each method first fetches the origin from the weak reference and
     * returns without effect if it has been collected.
     */
    private static final class NotificationCallback implements PendingPermissionRequest {
        /**
         * The weak reference keeps the static slot from holding the origin in memory after nothing
         * else refers to it.
         */
        private final WeakReference<BaePermissionJava> activityRef;
        /**
         * May be null. It is passed unchanged to the granted hook.
         */
        private final BaseCallback callback;

        private NotificationCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        /**
         * proceed sends the request the direct path skipped, using code 4, so its result reaches
         * the same case in onRequestPermissionsResult.
         */
        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(getNotificationPermissions(), 4);
        }

        /**
         * cancel does not clear pendingNotification. It only reports the denial to the origin.
         */
        @Override
        public void cancel() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onBroadcastDenied();
        }

        /**
         * grant is called only from onRequestPermissionsResult after a verified code 4 result. It
         * uses the callback captured when the request began.
         */
        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onBroadcastGranted(callback);
        }
    }

    /**
     * Pending request for code 5. proceed re-requests READ_PHONE_STATE, cancel calls
     * onPhoneDenied, and grant calls onPhoneGranted with the stored callback. All three return
     * without effect once the origin is collected.
     */
    private static final class PhoneStateCallback implements PendingPermissionRequest {
        private final WeakReference<BaePermissionJava> activityRef;
        private final BaseCallback callback;

        private PhoneStateCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(getPhoneStatePermissions(), 5);
        }

        @Override
        public void cancel() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onPhoneDenied();
        }

        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onPhoneGranted(callback);
        }
    }

    /**
     * Pending request for code 3. It mirrors NotificationCallback but uses the Location hooks and
     * the two location permissions.
     */
    private static final class LocationCallback implements PendingPermissionRequest {
        private final WeakReference<BaePermissionJava> activityRef;
        private final BaseCallback callback;

        private LocationCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(getLocationPermissions(), 3);
        }

        @Override
        public void cancel() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onLocationDenied();
        }

        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onLocationGranted(callback);
        }
    }

    /**
     * Pending request for code 2. proceed asks for camera and microphone together again; cancel
     * and grant use the CameraAndRecord hooks.
     */
    private static final class CameraAudioCallback implements PendingPermissionRequest {
        private final WeakReference<BaePermissionJava> activityRef;
        private final BaseCallback callback;

        private CameraAudioCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(getCameraAudioPermissions(), 2);
        }

        @Override
        public void cancel() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onCameraAndRecordDenied();
        }

        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onCameraAndRecordGranted(callback);
        }
    }

    /**
     * Pending request for code 1. It uses the Camera hooks and the single CAMERA permission.
     */
    private static final class CameraCallback implements PendingPermissionRequest {

        private final WeakReference<BaePermissionJava> activityRef;
        private final BaseCallback callback;

        private CameraCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(getCameraPermissions(), 1);
        }

        @Override
        public void cancel() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onCameraDenied();
        }

        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onCameraGranted(callback);
        }
    }

    /**
     * Pending request for code 10. Its cancel reports through onSdcardDenied.
     */
    private static final class StorageCallback implements PendingPermissionRequest {
        private final WeakReference<BaePermissionJava> activityRef;
        private final BaseCallback callback;

        private StorageCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Code 10 here must match case 10 and requestStorage, or a granted result would not
            // find pendingStorage.
            activity.requestPermissions(getStoragePermissions(), 10);
        }

        @Override
        public void cancel() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onSdcardDenied();
        }

        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onSdcardGranted(callback);
        }
    }

    /**
     * Pending request for code 6. Its cancel reports through onMediaAudioDenied.
     */
    private static final class MediaAudioCallback implements PendingPermissionRequest {
        private final WeakReference<BaePermissionJava> activityRef;
        private final BaseCallback callback;

        private MediaAudioCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(getMediaAudioPermissions(), 6);
        }

        @Override
        public void cancel() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onMediaAudioDenied();
        }

        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onMediaAudioGranted(callback);
        }
    }

    /**
     * Pending request for code 8. Its cancel reports through onMediaVideoDenied.
     */
    private static final class MediaVideoCallback implements PendingPermissionRequest {
        private final WeakReference<BaePermissionJava> activityRef;
        private final BaseCallback callback;

        private MediaVideoCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(getMediaVideoPermissions(), 8);
        }

        @Override
        public void cancel() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onMediaVideoDenied();
        }

        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onMediaVideoGranted(callback);
        }
    }

    /**
     * Pending request for code 9. It uses the Record hooks and RECORD_AUDIO alone.
     */
    private static final class RecordAudioCallback implements PendingPermissionRequest {
        private final WeakReference<BaePermissionJava> activityRef;
        private final BaseCallback callback;

        private RecordAudioCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(getRecordAudioPermissions(), 9);
        }

        @Override
        public void cancel() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onRecordDenied();
        }

        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onRecordGranted(callback);
        }
    }

    /**
     * Pending request for code 7. Its cancel reports through onMediaImagesDenied.
     */
    private static final class MediaImagesCallback implements PendingPermissionRequest {
        private final WeakReference<BaePermissionJava> activityRef;
        private final BaseCallback callback;

        private MediaImagesCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(getMediaImagesPermissions(), 7);
        }

        @Override
        public void cancel() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onMediaImagesDenied();
        }

        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onMediaImagesGranted(callback);
        }
    }

    /**
     * Pending request for code 11. proceed and grant follow the same weak-reference pattern as the
     * other groups, but cancel does nothing.
     */
    private static final class CalendarCallback implements PendingPermissionRequest {
        private final WeakReference<BaePermissionJava> activityRef;
        private final BaseCallback callback;

        private CalendarCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // proceed is the only way a calendar request reaches the system after the rationale
            // hook has been shown.
            activity.requestPermissions(getCalendarPermissions(), 11);
        }

        @Override
        public void cancel() {
            // 日历权限取消时不做处理
        }

        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onCalendarGranted(callback);
        }
    }

    /**
     * Pending request for code 0. It uses the Bluetooth hooks and BLUETOOTH_CONNECT, with the same
     * weak-reference guard before each call.
     */
    private static final class BluetoothConnectCallback implements PendingPermissionRequest {
        private final WeakReference<BaePermissionJava> activityRef;
        private final BaseCallback callback;

        private BluetoothConnectCallback(@NonNull BaePermissionJava activity, final @Nullable BaseCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(getBluetoothConnectPermissions(), 0);
        }

        @Override
        public void cancel() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onBluetoothDenied();
        }

        @Override
        public void grant() {
            BaePermissionJava activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onBluetoothGranted(callback);
        }
    }
}
