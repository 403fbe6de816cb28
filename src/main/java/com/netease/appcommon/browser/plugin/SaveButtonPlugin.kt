/*
 * Adds a save icon to the title bar that TitleBarPlugin builds, and saves the image of the item
 * last passed to showPageCounter when the icon is tapped. The icon is inflated in the
 * addExtraViews hook, which the base class calls while its binding is created. A tap reads
 * currentItem and hands its url to ImageSaver. On Android versions below 13 a storage permission
 * request comes first.
 */
package com.netease.appcommon.browser.plugin

import android.Manifest
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.file.ImageSaver
import com.netease.appcommon.permission.BaePermission
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.LayoutIds
import unnamed.BaseCallback
import unnamed.ViewGroupHolder

internal class SaveButtonPlugin(
    host: FragmentActivity,
    locator: ViewGroupHolder<ConstraintLayout>
) : TitleBarPlugin(host, locator) {
    override fun addExtraViews(layout: ConstraintLayout) {
        super.addExtraViews(layout)
        val iconSize: Int = DimensionUtils.dpToPx(24f)
        val saveButton: View = LayoutInflater.from(hostActivity).inflate(
            LayoutIds.layout_browser_save,
            layout,
            false
        )
        // The 24dp square is pinned to the parent's end, top and bottom, so it sits vertically
        // centred in the bar, 20dp in from the end edge.
        layout.addView(
            saveButton,
            ConstraintLayout.LayoutParams(iconSize, iconSize).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = DimensionUtils.dpToPx(20f)
            }
        )
        saveButton.setOnClickListener { saveImage() }
    }

    private fun saveImage() {
        // Nothing is saved until showPageCounter has set an item. The item is captured here, so
        // the permission callback saves the one that was tapped even if currentItem changes
        // meanwhile.
        val currentItem = currentItem ?: return
        // Storage permission is only requested below Android 13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val saver = ImageSaver()
            saver.saveImage(hostActivity, currentItem.url)
        } else {
            BaePermission.requestPermission(
                hostActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                object : BaseCallback {
                    override fun onSuccess() {
                        val saver = ImageSaver()
                        saver.saveImage(hostActivity, currentItem.url)
                    }
                }
            )
        }
    }
}
