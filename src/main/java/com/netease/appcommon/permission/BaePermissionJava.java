package com.netease.appcommon.permission;

import androidx.annotation.Nullable;

import unnamed.BaseCallback;
import unnamed.Cancellable;

/**
 * Every override only forwards to BaePermission. PermissionRequester takes this type as the origin
 * of all twelve request flows, so behavior placed here reaches every one of them.
 */
public class BaePermissionJava extends BaePermission {
    public BaePermissionJava() {
    }

    @Override
    public void onSdcardDenied() {
        super.onSdcardDenied();
    }

    @Override
    public void showSdcardRationale(Cancellable cancellable) {
        super.showSdcardRationale(cancellable);
    }

    @Override
    public void showSdcardNeverAskAgain() {
        super.showSdcardNeverAskAgain();
    }

    @Override
    public void onSdcardDeniedNotify() {
        super.onSdcardDeniedNotify();
    }

    @Override
    public void showSdcardRationaleAlt(Cancellable cancellable) {
        super.showSdcardRationaleAlt(cancellable);
    }

    @Override
    public void onBroadcastDenied() {
        super.onBroadcastDenied();
    }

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

    @Override
    public void showCalendarRationale(@Nullable Cancellable cancellable) {
        super.showCalendarRationale(cancellable);
    }

    @Override
    public void completeBluetoothGrant(@Nullable BaseCallback callback) {
        super.completeBluetoothGrant(callback);
    }

    @Override
    public void completeCameraGrant(@Nullable BaseCallback callback) {
        super.completeCameraGrant(callback);
    }

    @Override
    public void completeCameraAudioGrant(@Nullable BaseCallback callback) {
        super.completeCameraAudioGrant(callback);
    }

    @Override
    public void completeLocationGrant(@Nullable BaseCallback callback) {
        super.completeLocationGrant(callback);
    }

    @Override
    public void completeBroadcastGrant(@Nullable BaseCallback callback) {
        super.completeBroadcastGrant(callback);
    }

    @Override
    public void completePhoneGrant(@Nullable BaseCallback callback) {
        super.completePhoneGrant(callback);
    }

    @Override
    public void completeMediaAudioGrant(@Nullable BaseCallback callback) {
        super.completeMediaAudioGrant(callback);
    }

    @Override
    public void completeMediaImagesGrant(@Nullable BaseCallback callback) {
        super.completeMediaImagesGrant(callback);
    }

    @Override
    public void completeMediaVideoGrant(@Nullable BaseCallback callback) {
        super.completeMediaVideoGrant(callback);
    }

    @Override
    public void completeRecordGrant(@Nullable BaseCallback callback) {
        super.completeRecordGrant(callback);
    }

    @Override
    public void completeGrantAfterTrack(@Nullable BaseCallback callback) {
        super.completeGrantAfterTrack(callback);
    }

    @Override
    public void completeCalendarGrant(@Nullable BaseCallback callback) {
        super.completeCalendarGrant(callback);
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

    /**
     * The Alt camera hooks belong to the camera-only request (code 1). The plain ones belong to
     * camera plus audio.
     */
    @Override
    public void showCameraNeverAskAgainAlt() {
        super.showCameraNeverAskAgainAlt();
    }

    @Override
    public void onCameraDeniedAlt() {
        super.onCameraDeniedAlt();
    }

    @Override
    public void showCameraRationaleAlt(Cancellable cancellable) {
        super.showCameraRationaleAlt(cancellable);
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
    public void showSdcardNeverAskAgainAlt() {
        super.showSdcardNeverAskAgainAlt();
    }

    @Override
    public void onSdcardDeniedAlt() {
        super.onSdcardDeniedAlt();
    }

    @Override
    public void showSdcardRationaleRetry(Cancellable cancellable) {
        super.showSdcardRationaleRetry(cancellable);
    }

    @Override
    public void showSdcardNeverAskAgainRetry() {
        super.showSdcardNeverAskAgainRetry();
    }

    @Override
    public void onSdcardDeniedRetry() {
        super.onSdcardDeniedRetry();
    }

    @Override
    public void showSdcardRationaleAgain(Cancellable cancellable) {
        super.showSdcardRationaleAgain(cancellable);
    }

    @Override
    public void showSdcardNeverAskAgainAgain() {
        super.showSdcardNeverAskAgainAgain();
    }
}
