/*
 * Runs a runtime-permission request from inside an invisible, non-cancelable dialog fragment and
 * reports the outcome to a BaseCallback. The companion's requestPermission first calls
 * hasPermission. When every mapped permission is already held, it calls onSuccess directly;
 * otherwise it shows a BaePermissionJava with the callback and a permission key set on it. On its
 * first onStart that fragment sends the key to the matching PermissionRequester entry point, and
 * onRequestPermissionsResult forwards the system's answer there too. The open hooks below handle
 * the outcomes (rationale dialogs, never-ask-again dialogs, denial toasts and grant handlers), and
 * callbackDelivered lets onDialogDismissed send onCancel only when no success was delivered.
 */
package com.netease.appcommon.permission

import android.Manifest
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.ToastHelper

import unnamed.BaseCallback
import unnamed.Cancellable
import unnamed.CacheDirs
import unnamed.DialogAnimRes
import unnamed.BottomDialogConfig
import unnamed.LifecycleSafeCallback
import unnamed.OnActionCallback
import unnamed.PermissionChecker2
import unnamed.RouterHelper
import unnamed.StringResourceIds4

/**
 * Holds all the shared state and hooks, but only an instance that is a BaePermissionJava starts a
 * request in onStart or forwards results. requestPermission always creates that subtype.
 */
open class BaePermission : CommonDialogFragment() {

    /**
     * Receives onSuccess on a grant. If it is an OnActionCallback, it also receives onCancel when
     * the dialog is dismissed without a grant. requestPermission sets it, and onStart hands it to
     * PermissionRequester.
     */
    private var callback: BaseCallback? = null
    /**
     * Permission key read once in onStart. It uses the same keys hasPermission understands,
     * including the custom "CAMERA_AND_RECORD" and "LOCATIONS" groups. A null or unknown key makes
     * onStart dismiss straight away.
     */
    private var pendingPermission: String? = null
    /**
     * Set to true only in notifySuccess; onDialogDismissed reads it to decide whether a cancel
     * must be reported.
     */
    private var callbackDelivered = false
    /**
     * Stops the request from being issued more than once per fragment instance. onStart runs again
     * each time the host returns to the started state, for example when the user comes back from
     * another screen.
     */
    private var firstStart = true

    companion object {
        /**
         * Maps a key to the Android permissions it stands for and returns true only when every one
         * of them is held. Example: for "LOCATIONS" with only ACCESS_COARSE_LOCATION granted, the
         * check fails on ACCESS_FINE_LOCATION and returns false.
         */
        fun hasPermission(context: FragmentActivity?, permission: String): Boolean {
            // Unknown keys map to no permissions and therefore count as granted
            val permissions = when (permission) {
                // Either calendar key checks READ_CALENDAR together with WRITE_CALENDAR, and both
                // must be granted.
                Manifest.permission.READ_CALENDAR -> listOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                )
                Manifest.permission.POST_NOTIFICATIONS -> listOf(Manifest.permission.POST_NOTIFICATIONS)
                Manifest.permission.BLUETOOTH_CONNECT -> listOf(Manifest.permission.BLUETOOTH_CONNECT)
                "CAMERA_AND_RECORD" -> listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                Manifest.permission.READ_EXTERNAL_STORAGE -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                Manifest.permission.READ_PHONE_STATE -> listOf(Manifest.permission.READ_PHONE_STATE)
                Manifest.permission.READ_MEDIA_IMAGES -> listOf(Manifest.permission.READ_MEDIA_IMAGES)
                Manifest.permission.CAMERA -> listOf(Manifest.permission.CAMERA)
                Manifest.permission.WRITE_CALENDAR -> listOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                )
                Manifest.permission.READ_MEDIA_AUDIO -> listOf(Manifest.permission.READ_MEDIA_AUDIO)
                Manifest.permission.READ_MEDIA_VIDEO -> listOf(Manifest.permission.READ_MEDIA_VIDEO)
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                "LOCATIONS" -> listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                Manifest.permission.RECORD_AUDIO -> listOf(Manifest.permission.RECORD_AUDIO)
                else -> emptyList()
            }
            // all stops at the first permission that is not held. On an empty list it returns true
            // without calling PermissionChecker2.
            return permissions.all { p ->
                PermissionChecker2.hasSelfPermissions(
                    context,
                    p
                )
            }
        }

        /**
         * Entry point for callers. A null activity returns silently, so the callback gets neither
         * onSuccess nor onCancel. When the permissions are already held, onSuccess runs
         * synchronously on the calling thread and no fragment is created.
         */
        fun requestPermission(activity: FragmentActivity?, permission: String, callback: BaseCallback? = null) {
            if (activity == null) return
            if (hasPermission(activity, permission)) {
                callback?.onSuccess()
            } else {
                // The lambda stores the callback and the key on the new fragment. onStart reads
                // both, so they must be set before the fragment's first onStart; otherwise it sees
                // a null key and dismisses. Because of the safe casts, a fragment of any other
                // type is left unconfigured.
                RouterHelper.showDialogFragment(activity, BaePermissionJava::class.java, null, true) {
                    (it as? BaePermissionJava)?.setCallback(callback)
                    (it as? BaePermissionJava)?.setPendingPermission(permission)
                }
            }
        }
    }

    /**
     * The fragment shows nothing of its own. An empty full-size frame is enough to host the system
     * prompt and the follow-up dialogs.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // Sized MATCH_PARENT in both directions so the empty frame covers the dialog area.
        // Combined with the transparent background from createSettings, nothing visible is drawn.
        return FrameLayout(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Starts from the base settings and overrides look and dismissal. The transparent background,
     * full width and fade theme keep the host unobtrusive, while turning off cancel, back press
     * and dragging leaves the dismiss calls in this class as the ways it closes.
     */
    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            setBackground(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setBackPressEnabled(false)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setThemeRes(DialogAnimRes.DialogAnimFade)
            setDraggable(false)
        }
    }

    /**
     * firstStart is cleared before the type check, so the request is attempted at most once per
     * instance, whatever its type. Each key goes to exactly one PermissionRequester entry point,
     * along with this fragment and the stored callback.
     */
    override fun onStart() {
        super.onStart()
        if (!firstStart) return
        firstStart = false
        if (this !is BaePermissionJava) return
        // A null or unrecognised key falls to the else branch, which dismisses without calling
        // notifySuccess. callbackDelivered therefore stays false for onDialogDismissed.
        when (pendingPermission) {
            // Both calendar keys lead to the same request, matching hasPermission, which treats
            // them as one read-plus-write pair.
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR -> {
                com.netease.appcommon.permission.PermissionRequester.requestCalendar(
                    this,
                    callback
                )
            }
            Manifest.permission.POST_NOTIFICATIONS -> {
                com.netease.appcommon.permission.PermissionRequester.requestNotifications(
                    this,
                    callback
                )
            }
            Manifest.permission.BLUETOOTH_CONNECT -> {
                com.netease.appcommon.permission.PermissionRequester.requestBluetoothConnect(
                    this,
                    callback
                )
            }
            "CAMERA_AND_RECORD" -> {
                com.netease.appcommon.permission.PermissionRequester.requestCameraAudio(
                    this,
                    callback
                )
            }
            // Both storage keys share one request, even though hasPermission checks each storage
            // key only against itself.
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                com.netease.appcommon.permission.PermissionRequester.requestStorage(
                    this,
                    callback
                )
            }
            Manifest.permission.READ_PHONE_STATE -> {
                com.netease.appcommon.permission.PermissionRequester.requestPhoneState(
                    this,
                    callback
                )
            }
            Manifest.permission.READ_MEDIA_IMAGES -> {
                com.netease.appcommon.permission.PermissionRequester.requestMediaImages(
                    this,
                    callback
                )
            }
            Manifest.permission.CAMERA -> {
                com.netease.appcommon.permission.PermissionRequester.requestCamera(
                    this,
                    callback
                )
            }
            Manifest.permission.READ_MEDIA_AUDIO -> {
                com.netease.appcommon.permission.PermissionRequester.requestMediaAudio(
                    this,
                    callback
                )
            }
            Manifest.permission.READ_MEDIA_VIDEO -> {
                com.netease.appcommon.permission.PermissionRequester.requestMediaVideo(
                    this,
                    callback
                )
            }
            "LOCATIONS" -> {
                com.netease.appcommon.permission.PermissionRequester.requestLocation(
                    this,
                    callback
                )
            }
            Manifest.permission.RECORD_AUDIO -> {
                com.netease.appcommon.permission.PermissionRequester.requestRecordAudio(
                    this,
                    callback
                )
            }
            else -> dismiss()
        }
    }

    /**
     * super runs first. Then only the request code and grant results (not the permission names)
     * are passed to PermissionRequester, with this fragment as host. An instance of the base type
     * stops after super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val host = this as? BaePermissionJava ?: return
        com.netease.appcommon.permission.PermissionRequester.onRequestPermissionsResult(
            host,
            requestCode,
            grantResults
        )
    }

    /**
     * Both setters only store values. requestPermission's configuration lambda calls them, and the
     * values take effect when onStart runs.
     */
    fun setCallback(callback: BaseCallback?) {
        this.callback = callback
    }

    /**
     * Changing the key after the first onStart has no effect, because firstStart is already false
     * by then.
     */
    fun setPendingPermission(permission: String?) {
        this.pendingPermission = permission
    }

    /**
     * Calls onSuccess first and only then marks delivery. Every grant hook calls this before
     * dismiss(true), so the flag is already true by the time onDialogDismissed checks it, and no
     * onCancel follows a success. A null callback still marks delivery.
     */
    private fun notifySuccess(callback: BaseCallback?) {
        callback?.onSuccess()
        callbackDelivered = true
    }

    /**
     * Reports a cancel only to an OnActionCallback, and only when notifySuccess has not run; a
     * plain BaseCallback hears nothing on denial. Example: onCameraDenied shows its toast and
     * calls dismiss(true) while callbackDelivered is false, so when the dialog is dismissed an
     * OnActionCallback gets onCancel here.
     */
    override fun onDialogDismissed(dialog: Dialog) {
        super.onDialogDismissed(dialog)
        // Copied into a local so the is-check can smart-cast it, since a mutable property cannot
        // be smart-cast.
        val lh = callback
        if (!callbackDelivered && lh is OnActionCallback) {
            lh.onCancel()
        }
    }

    /**
     * Never-ask-again hooks share one shape. Each builds its text from
     * permission_permissionNeverAskAgainHint with two format arguments, the app name then the
     * feature name, and shows it through BaePermission2.showPermissionDialog. The trailing lambda
     * closes this fragment. With no attached activity, the hook returns at once and does not
     * dismiss.
     */
    open fun showBluetoothNeverAskAgain() {
        val act = activity ?: return
        BaePermission2.showPermissionDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.common_bluetooth)
            )
        ) {
            // This runs only when BaePermission2 invokes the lambda, not when the dialog is shown,
            // so this fragment stays open while that dialog is up.
            dismiss(true)
        }
    }

    /**
     * Denial hooks show a toast built from permission_permissionDeniedHint with a single argument,
     * the feature name, and then close. They never call notifySuccess, so any cancel report comes
     * from onDialogDismissed.
     */
    open fun onBluetoothDenied() {
        ToastHelper.showToast(
            getString(
                StringResourceIds4.permission_permissionDeniedHint,
                getString(StringResourceIds4.common_bluetooth)
            )
        )
        dismiss(true)
    }

    /**
     * Rationale hooks format permission_permissionRationaleHint with the app name and the feature
     * name. They hand the pending request to BaePermission2.showRequestDialog, wrapped in a
     * LifecycleSafeCallback tied to this fragment. They do not dismiss, so the fragment stays as
     * host for whatever the request does next.
     */
    open fun showBluetoothRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.common_bluetooth)
            ),
            LifecycleSafeCallback(this, request)
        )
    }

    /**
     * The camera-and-record group reuses the camera label, so its texts read the same as the
     * camera-only ones.
     */
    open fun showCameraAndRecordNeverAskAgain() {
        val act = activity ?: return
        BaePermission2.showPermissionDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionCamera)
            )
        ) {
            dismiss(true)
        }
    }

    open fun onCameraAndRecordDenied() {
        ToastHelper.showToast(
            getString(
                StringResourceIds4.permission_permissionDeniedHint,
                getString(StringResourceIds4.permission_permissionCamera)
            )
        )
        dismiss(true)
    }

    /**
     * Same text as showCameraRationale; only the Cancellable passed in differs.
     */
    open fun showCameraAndRecordRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionCamera)
            ),
            LifecycleSafeCallback(this, request)
        )
    }

    open fun showCameraNeverAskAgain() {
        val act = activity ?: return
        BaePermission2.showPermissionDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionCamera)
            )
        ) {
            dismiss(true)
        }
    }

    open fun onCameraDenied() {
        ToastHelper.showToast(
            getString(
                StringResourceIds4.permission_permissionDeniedHint,
                getString(StringResourceIds4.permission_permissionCamera)
            )
        )
        dismiss(true)
    }

    open fun showCameraRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionCamera)
            ),
            LifecycleSafeCallback(this, request)
        )
    }

    /**
     * The LOCATIONS group uses one label for fine and coarse location together.
     */
    open fun showLocationNeverAskAgain() {
        val act = activity ?: return
        BaePermission2.showPermissionDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionLocation)
            )
        ) {
            dismiss(true)
        }
    }

    open fun onLocationDenied() {
        ToastHelper.showToast(
            getString(
                StringResourceIds4.permission_permissionDeniedHint,
                getString(StringResourceIds4.permission_permissionLocation)
            )
        )
        dismiss(true)
    }

    open fun showLocationRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionLocation)
            ),
            LifecycleSafeCallback(this, request)
        )
    }

    /**
     * Record hooks use permission_permissionRecord, separate from the camera label used by the
     * camera-and-record group.
     */
    open fun showRecordNeverAskAgain() {
        val act = activity ?: return
        BaePermission2.showPermissionDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionRecord)
            )
        ) {
            dismiss(true)
        }
    }

    /**
     * Broadcast hooks take their feature name from group_broadcast_title instead of a permission_
     * string.
     */
    open fun showBroadcastNeverAskAgain() {
        val act = activity ?: return
        BaePermission2.showPermissionDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.group_broadcast_title)
            )
        ) {
            dismiss(true)
        }
    }

    /**
     * Phone hooks use the permission_permissionPhone label for their never-ask-again, denial and
     * rationale texts.
     */
    open fun showPhoneNeverAskAgain() {
        val act = activity ?: return
        BaePermission2.showPermissionDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionPhone)
            )
        ) {
            dismiss(true)
        }
    }

    open fun showBroadcastRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.group_broadcast_title)
            ),
            LifecycleSafeCallback(this, request)
        )
    }

    open fun onRecordDenied() {
        ToastHelper.showToast(
            getString(
                StringResourceIds4.permission_permissionDeniedHint,
                getString(StringResourceIds4.permission_permissionRecord)
            )
        )
        dismiss(true)
    }

    /**
     * The three media hooks and the sdcard hooks all format their texts with
     * permission_permissionSdcard, so the audio, image, video and storage prompts read alike.
     */
    open fun showMediaAudioNeverAskAgain() {
        val act = activity ?: return
        BaePermission2.showPermissionDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionSdcard)
            )
        ) {
            dismiss(true)
        }
    }

    open fun onMediaAudioDenied() {
        ToastHelper.showToast(
            getString(
                StringResourceIds4.permission_permissionDeniedHint,
                getString(StringResourceIds4.permission_permissionSdcard)
            )
        )
        dismiss(true)
    }

    open fun showMediaAudioRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionSdcard)
            ),
            LifecycleSafeCallback(this, request)
        )
    }

    open fun showMediaImagesNeverAskAgain() {
        val act = activity ?: return
        BaePermission2.showPermissionDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionSdcard)
            )
        ) {
            dismiss(true)
        }
    }

    open fun onMediaImagesDenied() {
        ToastHelper.showToast(
            getString(
                StringResourceIds4.permission_permissionDeniedHint,
                getString(StringResourceIds4.permission_permissionSdcard)
            )
        )
        dismiss(true)
    }

    open fun showMediaImagesRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionSdcard)
            ),
            LifecycleSafeCallback(this, request)
        )
    }

    open fun showMediaVideoNeverAskAgain() {
        val act = activity ?: return
        BaePermission2.showPermissionDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionSdcard)
            )
        ) {
            dismiss(true)
        }
    }

    open fun onMediaVideoDenied() {
        ToastHelper.showToast(
            getString(
                StringResourceIds4.permission_permissionDeniedHint,
                getString(StringResourceIds4.permission_permissionSdcard)
            )
        )
        dismiss(true)
    }

    open fun showMediaVideoRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionSdcard)
            ),
            LifecycleSafeCallback(this, request)
        )
    }

    /**
     * Like the media hooks, this closes through the dismiss lambda passed to showPermissionDialog.
     */
    open fun showSdcardNeverAskAgain() {
        val act = activity ?: return
        BaePermission2.showPermissionDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionSdcard)
            )
        ) {
            dismiss(true)
        }
    }

    open fun onSdcardDenied() {
        ToastHelper.showToast(
            getString(
                StringResourceIds4.permission_permissionDeniedHint,
                getString(StringResourceIds4.permission_permissionSdcard)
            )
        )
        dismiss(true)
    }

    open fun showSdcardRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionSdcard)
            ),
            LifecycleSafeCallback(this, request)
        )
    }

    /**
     * Same toast-then-dismiss pattern as the other denial hooks, using the broadcast title as the
     * feature name.
     */
    open fun onBroadcastDenied() {
        ToastHelper.showToast(
            getString(
                StringResourceIds4.permission_permissionDeniedHint,
                getString(StringResourceIds4.group_broadcast_title)
            )
        )
        dismiss(true)
    }

    open fun onPhoneDenied() {
        ToastHelper.showToast(
            getString(
                StringResourceIds4.permission_permissionDeniedHint,
                getString(StringResourceIds4.permission_permissionPhone)
            )
        )
        dismiss(true)
    }

    open fun showRecordRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionRecord)
            ),
            LifecycleSafeCallback(this, request)
        )
    }

    open fun showPhoneRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionPhone)
            ),
            LifecycleSafeCallback(this, request)
        )
    }

    /**
     * Unlike every other rationale, this passes a fixed literal instead of a formatted resource
     * string, so it does not follow the locale or include the app name.
     */
    open fun showCalendarRationale(request: Cancellable) {
        val act = activity ?: return
        BaePermission2.showRequestDialog(
            act,
            "开通日历权限可以帮你及时了解直播相关动态",
            LifecycleSafeCallback(this, request)
        )
    }

    /**
     * Grant hooks receive the callback as a parameter instead of reading the field. Calling
     * notifySuccess before dismiss(true) keeps onDialogDismissed from also reporting a cancel.
     */
    open fun onBluetoothGranted(callback: BaseCallback?) {
        notifySuccess(callback)
        dismiss(true)
    }

    open fun onCameraAndRecordGranted(callback: BaseCallback?) {
        notifySuccess(callback)
        dismiss(true)
    }

    open fun onCameraGranted(callback: BaseCallback?) {
        notifySuccess(callback)
        dismiss(true)
    }

    open fun onLocationGranted(callback: BaseCallback?) {
        notifySuccess(callback)
        dismiss(true)
    }

    open fun onBroadcastGranted(callback: BaseCallback?) {
        notifySuccess(callback)
        dismiss(true)
    }

    open fun onPhoneGranted(callback: BaseCallback?) {
        notifySuccess(callback)
        dismiss(true)
    }

    open fun onMediaAudioGranted(callback: BaseCallback?) {
        notifySuccess(callback)
        dismiss(true)
    }

    open fun onMediaImagesGranted(callback: BaseCallback?) {
        notifySuccess(callback)
        dismiss(true)
    }

    open fun onMediaVideoGranted(callback: BaseCallback?) {
        notifySuccess(callback)
        dismiss(true)
    }

    open fun onRecordGranted(callback: BaseCallback?) {
        notifySuccess(callback)
        dismiss(true)
    }

    /**
     * CacheDirs.refresh() runs before notifySuccess, so any code in the callback's onSuccess runs
     * after that refresh.
     */
    open fun onSdcardGranted(callback: BaseCallback?) {
        CacheDirs.refresh()
        notifySuccess(callback)
        dismiss(true)
    }

    /**
     * Same order as the other grant hooks: deliver the success, mark it delivered, then close.
     */
    open fun onCalendarGranted(callback: BaseCallback?) {
        notifySuccess(callback)
        dismiss(true)
    }
}
