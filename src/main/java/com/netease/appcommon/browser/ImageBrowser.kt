/*
 * Full-screen activity that pages through the images of the intent's ImagePickerConfig, optionally
 * animating from an on-screen ImageLocation. onCreate reads both extras and closes at once on an
 * empty item list. It then fills the pager, applies full-screen mode and calls the handleIntent
 * hook before showing the layout.
 */
package com.netease.appcommon.browser

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.netease.appcommon.databinding.ActivityBrowserBinding
import com.netease.appcommon.ui.SmartImageLayout
import com.netease.cloudmusic.common.framework2.base.CommonActivity
import unnamed.GiftItem
import unnamed.ImageBrowserAdapter
import unnamed.ImagePickerConfig
import unnamed.ImmersiveHost
import unnamed.ItemClickListener
import unnamed.LayoutIds
import unnamed.fullScreen
import unnamed.transparentStatusBar

/**
 * 图片查看器，查看多个图片
 */
abstract class ImageBrowser : CommonActivity(), ImmersiveHost {
    open val itemClickListener: ((View, Int, GiftItem) -> Unit)? = null
    /**
     * The listener is read at click time, so a subclass override takes effect; without one, a tap
     * closes the screen.
     */
    private val clickHandler = ItemClickListener<GiftItem> { view, i, image ->
        if (itemClickListener != null) {
            itemClickListener?.invoke(view, i, image)
        } else {
            finish()
        }
    }
    private val adapter = ImageBrowserAdapter(clickHandler)
    private var location: ImageLocation? = null
    protected var showImage: ImagePickerConfig? = null
        private set
    protected lateinit var binding: ActivityBrowserBinding

    open fun handleIntent(intent: Intent?) {

    }

    override fun onToolbarClick(view: View) {
    }

    override fun onIconLongClick(view: View) {
    }

    open override fun setContentView(layoutResId: Int) {
        // Inflates without a parent, so the root's XML layout params are not applied against a
        // container.
        setContentView(layoutInflater.inflate(layoutResId, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(LayoutIds.activity_browser, null)
        binding = ActivityBrowserBinding.bind(rootView)
        showImage = intent.getSerializableExtra("extra_show_image") as? ImagePickerConfig
        if (intent.getSerializableExtra("location") != null) {
            location = intent.getSerializableExtra("location") as ImageLocation
            location?.let {
                // Each dimension shrinks by 20; for example, a 300×200 location starts at 280×180.
                // Moving is then disabled.
                binding.smartImage.setStartLocation(
                    it.width - 20, it.height - 20,
                    it.localX, it.localY, SmartImageLayout.Axis.Width
                )
                binding.smartImage.setMoveEnable(false)
            }
        }
        // Only a present but empty list closes the screen; a missing config or a null list falls
        // through with nothing to show.
        val finish = showImage?.items?.isEmpty() == true
        if (finish) {
            finish()
            return
        }
        adapter.setItems(showImage?.items)
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(showImage?.index ?: 0, false)
        val fullScreen = showImage?.strategy?.visible == true
        if (fullScreen) {
            window.fullScreen()
            window.transparentStatusBar(true)
        }
        handleIntent(intent)
        setContentView(rootView)
    }
}
