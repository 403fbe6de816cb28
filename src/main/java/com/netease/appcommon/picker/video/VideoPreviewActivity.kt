/*
 * Shows a video preview screen: launch packs a FeedVideoState into the intent and starts this
 * activity for a result, and onCreate passes the same object on to a VideoPreviewFragment placed
 * in the layout's container.
 */
package com.netease.appcommon.picker.video

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.base.ActivityBase
import unnamed.ActivityToolbarPlugin
import unnamed.FeedVideoState
import unnamed.LayoutIds
import unnamed.ViewIds

class VideoPreviewActivity : ActivityBase() {

    companion object {
        fun launch(context: FragmentActivity, config: FeedVideoState) {
            val intent = Intent(context, VideoPreviewActivity::class.java)
            intent.putExtra("key_video_config", config)
            context.startActivityForResult(intent, 2449)
        }
    }

    /**
     * Read lazily as a Serializable, so the intent is first read when onCreate builds the fragment
     * arguments; it is null if the extra is absent.
     */
    private val config by lazy {
        intent.getSerializableExtra("key_video_config")
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            dividerEnabled = false
            isImmersiveEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.layout_video_preview)
        // commitAllowingStateLoss lets the replace go ahead even after the activity state was
        // saved, at the cost of the change being lost on restore.
        supportFragmentManager.beginTransaction().replace(
                ViewIds.videoPreviewContainer,
                VideoPreviewFragment().apply {
                    arguments = bundleOf(
                            "key_video_config" to config
                    )
                }).commitAllowingStateLoss()
    }
}
