/*
 * Shares content through a Facebook share dialog by passing a TextInputState to a ShareHandler,
 * which builds the ShareContent or an error, and reports the outcome on the caller's
 * FacebookCallback. When the dialog cannot show, it checks for the Facebook app, launches it,
 * registers the callback and tries to show again at once and once more after 3000 ms on the main
 * looper. Errors are FacebookCodedException codes: 0 when no handler exists for the content type,
 * 1 when the dialog still cannot show, and 3 when the app launch fails. The host activity must
 * forward its results to onActivityResult so the shared CallbackManager can deliver dialog
 * results.
 */
package com.netease.cloudmusic.live.overseas.fb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.internal.FacebookDialogBase
import com.facebook.share.Sharer
import com.facebook.share.model.ShareContent
import com.facebook.share.widget.ShareDialog
import unnamed.AppLogger
import unnamed.FacebookCodedException
import unnamed.ShareHandler
import unnamed.TextInputState

abstract class FacebookShareLauncher {

    companion object Factory {
        /**
         * Supplies a plain ShareDialog as the dialog that share uses.
         */
        class ShareDialogLauncher : FacebookShareLauncher() {
            override fun createDialog(activity: Activity): ShareDialog {
                return ShareDialog(activity)
            }
        }

        /**
         * Returns a ShareDialogLauncher for every ShareTarget; the type argument does not change
         * the result.
         */
        fun create(type: ShareTarget): FacebookShareLauncher {
            return ShareDialogLauncher()
        }
    }

    enum class ShareTarget {
        Facebook,
        Messenger
    }

    /**
     * There is one per launcher instance: every registerCallback in share uses it, and
     * onActivityResult feeds it, so dialog results reach the callback only when both go through
     * the same launcher.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()


    /**
     * Returns true only when getApplicationInfo finds the package; an empty name returns false at
     * once, and a missing package is logged at warn level and yields false.
     */
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        if (packageName.isEmpty()) {
            return false
        }
        val pm = context.packageManager
        try {
            val info = pm.getApplicationInfo(packageName, 0)
            if (info != null) {
                return true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w(this::class.java.toString(), e.toString())
        }
        return false
    }


    /**
     * Starts the launch activity of the Facebook app package; returns false when that package has
     * no launch intent or when startActivity throws, and logs the exception message.
     */
    private fun openFacebookApp(activity: Activity): Boolean {
        val intent = activity.packageManager.getLaunchIntentForPackage("com.facebook.katana")
        if (intent != null) {
            try {
                activity.startActivity(intent)
                return true
            } catch (e: Exception) {
                AppLogger.log("mwalker", "启动facebook出错：${e.message}")
            }
        }
        return false
    }


    fun share(
        activity: Activity,
        callback: FacebookCallback<Sharer.Result>,
        content: TextInputState
    ) {

        // The dialog is created before the handler runs, and the handler's result lambda below
        // uses it.
        val dialog = createDialog(activity)

        // ShareHandler.create picks a handler from content.type; null means the type is
        // unsupported, which is reported as code 0.
        val handler = ShareHandler.create(activity, content.type)
        if (handler == null) {
            callback.onError(FacebookCodedException(0, "不支持的分享类型"))
            return;
        }
        // The handler calls back with either built content or an error; an error goes straight to
        // the caller's callback.
        handler.handle(content) { shareContent, pv ->
            if (pv != null) {
                callback.onError(pv)
            } else {
                shareContent?.let {
                    // If the dialog can show the content now, the callback is registered and the
                    // dialog is shown directly.
                    if (dialog.canShow(it)) {
                        dialog.registerCallback(callbackManager, callback)
                        dialog.show(it)
                    } else {
                        // The dialog cannot show: if the Facebook app is installed, launch it so
                        // the dialog may become showable; if it is not installed, report code 1.
                        val launched = isPackageInstalled(activity, "com.facebook.katana")
                        if (launched) {
                            val openResult = openFacebookApp(activity)
                            if (openResult) {
                                // The callback is registered before either show attempt, so a
                                // result from either attempt reaches the caller.
                                dialog.registerCallback(callbackManager, callback)
                                // This flag is shared by the immediate attempt below and the
                                // delayed one. Once the immediate attempt has shown the dialog,
                                // the timer neither shows it again nor reports an error. Example:
                                // canShow is false now but true at 3000 ms, so the timer shows the
                                // dialog and no error follows.
                                var hasShown = false
                                // When the 3000 ms timer fires, shows the dialog if it can by then,
                                // else reports code 1.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!hasShown && dialog.canShow(it)) {
                                        hasShown = true
                                        dialog.show(it)
                                    }
                                    if (!hasShown) {
                                        callback.onError(
                                            FacebookCodedException(
                                                1,
                                                "当前不能分享"
                                            )
                                        )
                                    }
                                }, 3000)
                                // Show now if the launched Facebook app already lets the dialog show
                                if (dialog.canShow(it)) {
                                    hasShown = true
                                    dialog.show(it)
                                }
                            } else {
                                // The app is installed but its launch failed, so code 3 is
                                // reported.
                                callback.onError(
                                    FacebookCodedException(
                                        3,
                                        "APP没有安装"
                                    )
                                )
                            }
                        } else {
                            callback.onError(
                                FacebookCodedException(
                                    1,
                                    "当前不能分享"
                                )
                            )
                        }
                    }
                }
            }

        }

    }

    /**
     * Subclasses supply the dialog; share calls this once per share request.
     */
    abstract fun createDialog(activity: Activity): FacebookDialogBase<ShareContent<*, *>, Sharer.Result>

    /**
     * Call this from the host activity's onActivityResult so dialog results reach the callbacks
     * registered in share.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

}
