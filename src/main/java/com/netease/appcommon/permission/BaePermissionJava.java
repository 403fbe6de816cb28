/*
 * Forwards every permission hook to its BaePermission superclass and adds no behavior of its own,
 * so each result is whatever the parent defines. PermissionRequester takes an instance as its
 * origin and drives all calls. Granted hooks get the caller's callback, and rationale hooks get
 * the pending request for that group. Denied or never-ask-again hooks run after the system
 * answers. A change here affects both routes into a hook: the requester's direct calls and the
 * calls made by its pending-request objects.
 */
package com.netease.appcommon.permission;

import androidx.annotation.Nullable;

import unnamed.BaseCallback;
import unnamed.Cancellable;

/**
 * Every PermissionRequester request method takes this type as its origin. The requester also calls
 * requireActivity and requestPermissions on it; those are not declared here, so they come from the
 * parent.
 */
public class BaePermissionJava extends BaePermission {
    public BaePermissionJava() {
    }

    /**
     * Runs for request code 8 when video media access is refused but may still be asked again. It
     * also runs when the pending video request's cancel is called.
     */
    @Override
    public void onMediaVideoDenied() {
        super.onMediaVideoDenied();
    }

    /**
     * The object passed in is the MediaVideoCallback stored as the pending video request. Its
     * proceed sends request code 8 again, and its cancel ends in onMediaVideoDenied.
     */
    @Override
    public void showMediaVideoRationale(Cancellable cancellable) {
        super.showMediaVideoRationale(cancellable);
    }

    /**
     * Runs for code 10 when storage is refused and the system no longer offers a rationale for the
     * read and write external storage pair.
     */
    @Override
    public void showSdcardNeverAskAgain() {
        super.showSdcardNeverAskAgain();
    }

    /**
     * Runs for code 10 when a refusal may still be asked again, and when the pending storage
     * request is cancelled.
     */
    @Override
    public void onSdcardDenied() {
        super.onSdcardDenied();
    }

    @Override
    public void showSdcardRationale(Cancellable cancellable) {
        super.showSdcardRationale(cancellable);
    }

    @Override
    public void onBroadcastDenied() {
        super.onBroadcastDenied();
    }

    /**
     * Phone hooks serve code 5, which asks for READ_PHONE_STATE only.
     */
    @Override
    public void onPhoneDenied() {
        super.onPhoneDenied();
    }

    @Override
    public void showRecordRationale(Cancellable cancellable) {
        super.showRecordRationale(cancellable);
    }

    @Override
    public void showPhoneRationale(Cancellable cancellable) {
        super.showPhoneRationale(cancellable);
    }

    /**
     * Calendar is the only group with no denied or never-ask-again hook. Cancelling its pending
     * request does nothing, and a refused code 11 result only clears the pending slot.
     */
    @Override
    public void showCalendarRationale(@Nullable Cancellable cancellable) {
        super.showCalendarRationale(cancellable);
    }

    /**
     * Granted hooks receive the caller's callback, which may be null. The requester calls them
     * directly when the permission is already held, or through the pending object's grant after a
     * verified result.
     */
    @Override
    public void onBluetoothGranted(@Nullable BaseCallback callback) {
        super.onBluetoothGranted(callback);
    }

    @Override
    public void onCameraGranted(@Nullable BaseCallback callback) {
        super.onCameraGranted(callback);
    }

    @Override
    public void onCameraAndRecordGranted(@Nullable BaseCallback callback) {
        super.onCameraAndRecordGranted(callback);
    }

    @Override
    public void onLocationGranted(@Nullable BaseCallback callback) {
        super.onLocationGranted(callback);
    }

    @Override
    public void onBroadcastGranted(@Nullable BaseCallback callback) {
        super.onBroadcastGranted(callback);
    }

    @Override
    public void onPhoneGranted(@Nullable BaseCallback callback) {
        super.onPhoneGranted(callback);
    }

    @Override
    public void onMediaAudioGranted(@Nullable BaseCallback callback) {
        super.onMediaAudioGranted(callback);
    }

    @Override
    public void onMediaImagesGranted(@Nullable BaseCallback callback) {
        super.onMediaImagesGranted(callback);
    }

    @Override
    public void onMediaVideoGranted(@Nullable BaseCallback callback) {
        super.onMediaVideoGranted(callback);
    }

    @Override
    public void onRecordGranted(@Nullable BaseCallback callback) {
        super.onRecordGranted(callback);
    }

    @Override
    public void onSdcardGranted(@Nullable BaseCallback callback) {
        super.onSdcardGranted(callback);
    }

    @Override
    public void onCalendarGranted(@Nullable BaseCallback callback) {
        super.onCalendarGranted(callback);
    }

    @Override
    public void showBluetoothNeverAskAgain() {
        super.showBluetoothNeverAskAgain();
    }

    @Override
    public void onBluetoothDenied() {
        super.onBluetoothDenied();
    }

    @Override
    public void showBluetoothRationale(Cancellable cancellable) {
        super.showBluetoothRationale(cancellable);
    }

    /**
     * The camera-and-record hooks belong to code 2, which asks for CAMERA and RECORD_AUDIO in one
     * request. This is kept apart from the camera-only and record-only flows.
     */
    @Override
    public void showCameraAndRecordNeverAskAgain() {
        super.showCameraAndRecordNeverAskAgain();
    }

    @Override
    public void onCameraAndRecordDenied() {
        super.onCameraAndRecordDenied();
    }

    @Override
    public void showCameraAndRecordRationale(Cancellable cancellable) {
        super.showCameraAndRecordRationale(cancellable);
    }

    @Override
    public void showCameraNeverAskAgain() {
        super.showCameraNeverAskAgain();
    }

    @Override
    public void onCameraDenied() {
        super.onCameraDenied();
    }

    @Override
    public void showCameraRationale(Cancellable cancellable) {
        super.showCameraRationale(cancellable);
    }

    @Override
    public void showLocationNeverAskAgain() {
        super.showLocationNeverAskAgain();
    }

    @Override
    public void onLocationDenied() {
        super.onLocationDenied();
    }

    @Override
    public void showLocationRationale(Cancellable cancellable) {
        super.showLocationRationale(cancellable);
    }

    @Override
    public void showRecordNeverAskAgain() {
        super.showRecordNeverAskAgain();
    }

    /**
     * Broadcast hooks serve the notification request, code 4 with POST_NOTIFICATIONS.
     */
    @Override
    public void showBroadcastNeverAskAgain() {
        super.showBroadcastNeverAskAgain();
    }

    @Override
    public void showPhoneNeverAskAgain() {
        super.showPhoneNeverAskAgain();
    }

    @Override
    public void showBroadcastRationale(Cancellable cancellable) {
        super.showBroadcastRationale(cancellable);
    }

    @Override
    public void onRecordDenied() {
        super.onRecordDenied();
    }

    @Override
    public void showMediaAudioNeverAskAgain() {
        super.showMediaAudioNeverAskAgain();
    }

    @Override
    public void onMediaAudioDenied() {
        super.onMediaAudioDenied();
    }

    @Override
    public void showMediaAudioRationale(Cancellable cancellable) {
        super.showMediaAudioRationale(cancellable);
    }

    @Override
    public void showMediaImagesNeverAskAgain() {
        super.showMediaImagesNeverAskAgain();
    }

    @Override
    public void onMediaImagesDenied() {
        super.onMediaImagesDenied();
    }

    @Override
    public void showMediaImagesRationale(Cancellable cancellable) {
        super.showMediaImagesRationale(cancellable);
    }

    @Override
    public void showMediaVideoNeverAskAgain() {
        super.showMediaVideoNeverAskAgain();
    }
}
