/*
 * Runs the app's launch sequence when the fragment is created: get a loadable and an optional
 * permission delegate, ask for privacy consent if needed, check the loading permissions, then
 * load. Consent is only asked when a delegate exists and privacy has not yet been accepted, and it
 * goes through the delegate. Accepting it leads to proceedLaunch and the permission check. The
 * permission check ends in finishLaunch on every path: the permissions are held or not needed,
 * there is nothing to request, the request is skipped, the system result arrives (granted or not),
 * or the user cancels the delegate's prompt.
 */
package com.netease.cloudmusic.common.framework2.loading;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import unnamed.AppLoadable;
import unnamed.LaunchPermissionDelegate;
import unnamed.PermissionChecker2;
import unnamed.PhonePermissionUtils;
import unnamed.PlaybackControl;
import unnamed.PrivacyPolicyHelper;

public abstract class CommonLauncherFragmentBase extends Fragment implements PlaybackControl {

    /**
     * Set from getSource() in onCreate; when it is null the launch sequence never starts, so every
     * later step can use it without a null check.
     */
    private AppLoadable launchController;
    /**
     * When null, the privacy step is skipped and missing permissions go straight to the system
     * request instead of the delegate's prompt.
     */
    @Nullable
    private LaunchPermissionDelegate permissionHelper;

    private void proceedLaunch() {
        release();
        checkPermissions();
    }

    private void finishLaunch() {
        // Clearing the flag makes any later checkPermissions call treat permissions as not needed
        // and go straight here.
        if (PhonePermissionUtils.needsLoadingPermission()) {
            PhonePermissionUtils.setNeedsLoadingPermission(false);
            stop();
        }
        launchController.doLoad();
        resume();
    }

    private void checkPermissions() {
        // 权限检查都通过，或者不需要处理权限
        boolean hasAllPermissions = PhonePermissionUtils.hasAllPermissions(getKeys())
                || !PhonePermissionUtils.needsLoadingPermission();

        if (hasAllPermissions) {
            finishLaunch();
        } else {
            // 权限没有处理
            if (permissionHelper == null) {
                requestRuntimePermissions();
            } else {
                // Retry runs the system request again; cancel finishes the launch without the
                // permissions.
                permissionHelper.showPermissionRequest(this::onRetryPermission, this::onCancelPermission);
            }
        }
    }

    /**
     * 这里根据是否需要显示隐私政策来判断是否直接继续启动
     */
    private void startLaunch() {
        boolean isTopActivity = isActive();

        // With no delegate there is nothing to show the privacy dialog through, so the launch
        // continues directly.
        if (PrivacyPolicyHelper.isPrivacyChecked() || permissionHelper == null) {
            proceedLaunch();
        } else {
            if (isTopActivity) {
                showPrivacyDialog();
            } else {
                showPrivacyFlow();
            }
        }
    }

    private void onPrivacyAgreed() {
        PrivacyPolicyHelper.setPrivacyChecked(true);
        pause();
        proceedLaunch();
    }

    private void requestRuntimePermissions() {
        @Nullable
        String[] permissions = PhonePermissionUtils.filterPermissions(getKeys());

        // A null or empty filtered list means nothing is left to ask for.
        if (permissions == null || permissions.length == 0) {
            finishLaunch();
        } else {
            // 无需请求时直接跳过
            if (PermissionChecker2.shouldSkipRequest(requireActivity(), permissions)) {
                finishLaunch();
            } else {
                // Request code 0; the answer comes back through onRequestPermissionsResult.
                requestPermissions(permissions, 0);
            }
        }
    }

    private void showPrivacyDialog() {
        if (permissionHelper != null) {
            permissionHelper.runListener(this::onPrivacyAgreed);
        }
    }

    /**
     * 必须要首先触发隐私政策的框架
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchController = getSource();
        permissionHelper = getState();
        if (launchController != null) {
            startLaunch();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 用户禁止了权限
        if (grantResults != null && !PermissionChecker2.isAllGranted(grantResults)) {
            skipPermissions();
        } else {
            finishLaunch();
        }
    }

    private void onRetryPermission(View v) {
        requestRuntimePermissions();
    }

    private void onCancelPermission(View v) {
        skipPermissions();
    }

    private void skipPermissions() {
        finishLaunch();
    }

    /**
     * Used when the fragment is not active; by default it shows the same dialog as the active
     * case.
     */
    protected void showPrivacyFlow() {
        showPrivacyDialog();
    }
}
