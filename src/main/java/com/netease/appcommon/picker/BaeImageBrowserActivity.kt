/*
 * Customizes the shared image browser: a black toolbar background, a "HeatUp" gallery name, and
 * saved images placed in the "HeatUp" cache directory. Its save action is gated behind a
 * storage-permission request on older Android versions. The Launcher opens it from a fragment,
 * either for a result or as a plain start.
 */
package com.netease.appcommon.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.fragment.app.Fragment
import com.netease.appcommon.permission.BaePermission
import com.netease.cloudmusic.image.browser.ImageBrowserActivity
import java.io.File
import unnamed.AnimResources2
import unnamed.CacheDirs
import unnamed.GiftItem
import unnamed.ImageBrowserToolbarConfig
import unnamed.ImagePickerConfig
import unnamed.BaseCallback

class BaeImageBrowserActivity : ImageBrowserActivity() {

    override fun createImmersiveController(): ImageBrowserToolbarConfig {
        return super.createImmersiveController().apply { setBackgroundColor(Color.BLACK) }
    }

    override fun getGalleryName(): String {
        return "HeatUp"
    }

    override fun getImagePath(info: GiftItem): String {
        // The file name comes from the URL's hashCode, so the same URL always maps to the same
        // path; a negative hash produces a leading minus sign, for example "-12345.jpg".
        return CacheDirs.getDirPath("HeatUp") + File.separator + info.url.hashCode() + ".jpg"
    }

    override fun runWithPermission(runnable: Runnable) {
        // WRITE_EXTERNAL_STORAGE is no longer grantable from Android 13 (TIRAMISU) onward, so
        // those versions run the action directly. Below that, only onSuccess runs it, so a denied
        // request does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            BaePermission.requestPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                object : BaseCallback {
                    override fun onSuccess() {
                        runnable.run()
                    }
                })
        } else {
            runnable.run()
        }
    }

    companion object Launcher {
        fun launch(fragment: Fragment, showImage: ImagePickerConfig) {
            // A fragment with no context has no way to start anything, so the call returns
            // silently.
            val context = fragment.context ?: return

            val intent = Intent(context, BaeImageBrowserActivity::class.java)
            intent.putExtra("extra_show_image", showImage)
            // When forResult is set, the result goes to the fragment under request code 10013.
            if (showImage.strategy.forResult) {
                fragment.startActivityForResult(intent, 10013)
            } else {
                context.startActivity(intent)
            }
            // The zoom-in transition is applied only when the context is an Activity.
            if (context is Activity) {
                context.overridePendingTransition(AnimResources2.imagebrowse_zoom_in, 0)
            }
        }
    }
}
