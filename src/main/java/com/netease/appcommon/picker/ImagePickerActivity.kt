/*
 * Hosts the image picker: a ViewPager2 of ImagePickerFragment pages, configured from extras that
 * the Launcher writes. The first page gets the caller's config. The second page exists only when
 * need_select_video is set, and it gets a single-selection config with type_query 2. Finishing
 * goes through SelectorFactory: selector 2 after a confirmed result comes back, selector 1 when
 * confirming with nothing pending. Otherwise the first pending video opens in
 * VideoPreviewActivity.
 */
package com.netease.appcommon.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.browser.FeedVideoMeta
import com.netease.appcommon.picker.video.VideoPreviewActivity
import com.netease.appcommon.picker.vm.ImagePickerViewModel
import com.netease.cloudmusic.utils.FileUtils
import com.netease.cloudmusic.utils.StatusBarUtils
import com.netease.cloudmusic.utils.setMarginTop
import java.io.File
import unnamed.ActivityToolbarPlugin
import unnamed.CacheDirs
import unnamed.FeedVideoState
import unnamed.FragmentListAdapter
import unnamed.ImagePickerConfig
import unnamed.LayoutIds
import unnamed.SelectorFactory
import unnamed.ViewIds

class ImagePickerActivity : ActivityBase() {

    /**
     * Lazy, so the factory is built on first use, after the activity exists.
     */
    private val resultHolder by lazy {
        SelectorFactory(this, null, null)
    }

    /**
     * Scoped to this activity, so it outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(ImagePickerViewModel::class.java)
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setToolbarVisible(false)
            setImmersive(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 2449 completes only when the returned intent explicitly carries
        // key_select_confirm=true; cancelling or omitting the flag leaves the picker open.
        if (requestCode == 2449 && resultCode == Activity.RESULT_OK && data != null
            && data.getBooleanExtra("key_select_confirm", false)) {
            resultHolder.createSelector(2).onComplete()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ensures the parent of the "SdcardRoot" cache dir, that dir itself, and the "HeatUp" dir
        // are checked before the picker uses them, parent first.
        FileUtils.checkDir(File(CacheDirs.getDirPath("SdcardRoot")).parent)
        FileUtils.checkDir(CacheDirs.getDirPath("SdcardRoot"))
        FileUtils.checkDir(CacheDirs.getDirPath("HeatUp"))

        setContentView(LayoutIds.activity_image_picker)
        // Falls back to 1 when the launcher supplied no type.
        val queryType = intent.getIntExtra("type_query", 1)

        val header: ConstraintLayout = findViewById(ViewIds.pickerHeader)
        // Immersive mode draws under the status bar, so the header is pushed down by its height.
        header.setMarginTop(StatusBarUtils.getStatusBarHeight(this))

        val showImage = intent.getSerializableExtra("extra_show_image") as? ImagePickerConfig
        // Captured before the items are replaced below. Because that line assigns a new list
        // rather than clearing this one, lastItems keeps the caller's previous selection.
        val lastItems = showImage?.items  ?: emptyList()

        viewModel.dataSource.update("")
        val leftFragmentArgs = Bundle().apply {
            // For type 2, the first page starts with an empty selection, and the previous items
            // move to the second page's config.
            if (queryType == 2 && showImage != null) {
                showImage.items = ArrayList()
            }
            putSerializable("extra_show_image", showImage)
            putBundle("extra_crop_info", intent.getBundleExtra("extra_crop_info"))
            putString("rpc_seq", intent.getStringExtra("rpc_seq"))
        }

        val rightFragmentArgs = Bundle().apply {
            // Second page: at most one item, enabled off, the prior selection copied in for type
            // 2, and type_query forced to 2.
            val showImage = ImagePickerConfig(3).apply {
                maxCount = 1
                enabled = false

                if (queryType == 2) {
                    items = ArrayList(lastItems)
                }
            }
            putSerializable("extra_show_image", showImage)
            putString("rpc_seq", intent.getStringExtra("rpc_seq"))
            putInt("type_query", 2)
        }

        val fragAdapter = FragmentListAdapter(this)
        val needVideo = intent.getBooleanExtra("need_select_video", false)

        val pager: ViewPager2 = findViewById(ViewIds.pickerVP)
        pager.adapter = fragAdapter
        // Page index 1 is present only on this branch.
        if (needVideo) {
            fragAdapter.setFragments(listOf(
                ImagePickerFragment().apply { arguments = leftFragmentArgs },
                ImagePickerFragment().apply { arguments = rightFragmentArgs },
            ))
        } else {
            fragAdapter.setFragments(listOf(
                ImagePickerFragment().apply { arguments = leftFragmentArgs },
            ))
        }
        pager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // Example: with type 2 and two previous items, the pager opens on page 1; with type 1 or
        // no items, it opens on page 0.
        pager.currentItem = if (lastItems.isNotEmpty() && queryType == 2)  {
            1
        } else {
            0
        }
        // The instance is not stored, so any effect comes from its constructor.
        PickerHeaderAdapter(this)
    }

    fun confirmSelection() {
        val list = viewModel.pendingMedia.value
        // No pending media means selector 1 finishes the flow directly.
        if (list.isNullOrEmpty()) {
            resultHolder.createSelector(1).onComplete()
        } else {
            viewModel.updateThumb {
                // Re-reads pendingMedia after the thumbnail update; only the first item is
                // previewed, and the callback returns silently if the list is now empty.
                val info = viewModel.pendingMedia.value?.get(0)  ?: return@updateThumb
                VideoPreviewActivity.launch(this, FeedVideoState().apply {
                    autoPlay = true
                    videoMeta = FeedVideoMeta(info.videoSize, info.videoDuration, "file://${info.videoThumbnail}", videoUrl = info.path)
                })
            }
        }
    }

    companion object Launcher {
        fun launch(fragmentActivity: FragmentActivity,
                   showImage: ImagePickerConfig,
                   rpcSeq: String? = "",
                   needVideo: Boolean = false,
                   type: Int = 1) {
            val intent = Intent(fragmentActivity, ImagePickerActivity::class.java)
            intent.putExtra("extra_show_image", showImage)

            // 外部支持通过Bundle传递cropInfo中可序列化内容
            showImage.cropInfo?.run {
                opt?.optionBundle?.let {
                    intent.putExtra("extra_crop_info", it)
                }
            }

            // rpc_seq is left out when null or empty, so onCreate reads null for it.
            if (!rpcSeq.isNullOrEmpty()) {
                intent.putExtra("rpc_seq", rpcSeq)
            }
            intent.putExtra("need_select_video", needVideo)
            intent.putExtra("type_query", type)
            // The result returns to the launching activity under request code 10014.
            fragmentActivity.startActivityForResult(intent, 10014)
        }

        fun launchForFragment(fragment: Fragment,
                   showImage: ImagePickerConfig,
                   needVideo: Boolean = false,
                   type: Int = 1) {
            // Same as launch, but it sends no rpc_seq and delivers the result to the fragment; a
            // detached fragment makes it return without doing anything.
            val context = fragment.activity ?: return

            val intent = Intent(context, ImagePickerActivity::class.java)
            intent.putExtra("extra_show_image", showImage)

            // 外部支持通过Bundle传递cropInfo中可序列化内容
            showImage.cropInfo?.run {
                opt?.optionBundle?.let {
                    intent.putExtra("extra_crop_info", it)
                }
            }
            intent.putExtra("type_query", type)
            intent.putExtra("need_select_video", needVideo)
            fragment.startActivityForResult(intent, 10014)
        }
    }
}
