/*
 * Shows pictures chosen for publishing full screen, lets the user delete them one at a time, and
 * on back returns the remaining urls as back_list with RESULT_OK. The ImagePickerConfig comes from
 * the intent and feeds an ImageBrowserAdapter inside a ViewPager2. currentIndex and binding.text,
 * shown as "n/total", are updated both by page selection and by deletion. A main-looper handler
 * hides the toolbar container 3 seconds after start and 3 seconds after each item tap, and its
 * pending hide is removed in onDestroy. The config is saved under the same key onCreate reads, so
 * a recreated activity finds it again.
 */
package com.netease.bae.feed.impl

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.netease.appcommon.base.ActivityBase
import com.netease.bae.feed.impl.databinding.FeedPublishBrowserBinding
import com.netease.cloudmusic.utils.StatusBarUtils
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActivityToolbarPlugin
import unnamed.AnimResources
import unnamed.EnterAnimResources
import unnamed.FeedLayoutIds
import unnamed.GiftItem
import unnamed.ImageBrowserAdapter
import unnamed.ImageBrowserBinder
import unnamed.ImagePickerConfig
import unnamed.ItemClickListener
import unnamed.ProgressCallback
import unnamed.UriRouteHandler
import unnamed.ViewIds
import unnamed.fullScreen
import unnamed.transparentStatusBar

class PublishBrowserActivity : ActivityBase() {

    private val tag: String = PublishBrowserActivity::class.java.simpleName

    /**
     * Tapping an item shows the toolbar and restarts the hide timer. The removeCallbacks call
     * leaves only one hide pending, so repeated taps keep the toolbar visible for 3 s after the
     * last tap. adapter at 314 is built from this listener.
     */
    private val adapterCallback =
        ItemClickListener<GiftItem> { _, _, _ ->
            binding.container.visibility = View.VISIBLE
            this.handler.removeCallbacks(this.hideToolbarRunnable)
            this.handler.postDelayed(this.hideToolbarRunnable, 3000L)
        }

    private lateinit var binding: FeedPublishBrowserBinding
    private var currentIndex = 0
    private var browserState: ImageBrowserBinder? = null
    private var imageConfig: ImagePickerConfig? = null
    private val hideToolbarRunnable = Runnable { binding.container.visibility = View.GONE }

    private val adapter = ImageBrowserAdapter(adapterCallback)

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 全面屏适配
     */
    private fun setStatusBarSpacer(pageBinding: FeedPublishBrowserBinding) {
        val state = browserState!!
        val showImage = state.showImage
        if (browserState != null && showImage.strategy.visible) {
            window.transparentStatusBar(true)
        }
        // The divider is sized to the status bar height so content starts below the transparent
        // status bar.
        val height = StatusBarUtils.getStatusBarHeight(this)
        val layoutParams = pageBinding.divider.layoutParams
        layoutParams.height = height
        pageBinding.divider.layoutParams = layoutParams
    }

    private val clickListener =
        View.OnClickListener { view ->
            val id = view.id
            when {
                id == ViewIds.navigation_back -> {
                    onBackPressed()
                }
                // The index after a delete stays put unless the last page was removed. With 3
                // items at index 2, newNum is 1 and the text is "2/2". At index 0 it stays 0 with
                // "1/2". At index 1 the following picture slides into place.
                id == ViewIds.delete -> {
                    // Nothing happens when the adapter is empty.
                    if (adapter.itemCount <= 0) {
                        return@OnClickListener
                    }
                    val arr = adapter.items
                    val oldNum = currentIndex
                    val oldSize = adapter.itemCount
                    if (oldNum < arr.size && arr.size >= 1) {
                        val newNum = when {
                            oldNum == 0 -> 0
                            oldNum == arr.size - 1 -> {
                                oldNum - 1
                            }
                            else -> {
                                oldNum
                            }
                        }
                        adapter.removeItem(oldNum)
                        currentIndex = newNum
                        val newSize = oldSize - 1
                        val str =
                            if (newNum == 0 && newSize == 0) {
                                "0/0"
                            } else {
                                "${newNum + 1}/${newSize}"
                            }
                        binding.text = str
                        Log.i(tag, "remove newNum $newNum")
                    }
                    // Removing the last picture leaves the screen, and back_list is then empty.
                    if (oldSize - 1 <= 0) {
                        onBackPressed()
                    }
                }
                else -> {
                }
            }
        }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        val config = super.createImmersiveConfig()
        config.setImmersiveEnabled(false)
        return config
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, AnimResources.imagebrowse_zoom_out)
    }

    /**
     * Null adapter items become an empty list. The urls are written into the activity's own
     * starting intent, which is returned as the result.
     */
    override fun onBackPressed() {
        val list = adapter.items?.map {
            it.url
        } ?: emptyList()
        val intent = intent
        intent.putExtra("back_list", ArrayList(list))
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra, or one of another type, ends the activity at once. super.onCreate is
        // still called first because Activity requires it before finish.
        val ser = intent.getSerializableExtra("extra_show_image")
        val config = if (ser is ImagePickerConfig) {
            ser
        } else {
            null
        }
        if (config == null) {
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        imageConfig = config
        val state = ImageBrowserBinder(config)
        browserState = state
        val showImage = browserState!!.showImage
        if (showImage.strategy.visible) {
            window.fullScreen()
        }
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(FeedLayoutIds.biz_feed_publish_borwser_activity, null)
        binding = FeedPublishBrowserBinding.bind(root)
        binding.clickListener = clickListener
        setContentView(root)
        setStatusBarSpacer(binding)
        adapter.setItems(state.showImage.items)
        binding.viewPager.adapter = adapter
        // One page is kept alive on each side of the current one.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Log.i(tag, "onPageSelected $position")
                currentIndex = position
                val oldSize = adapter.itemCount
                // For example, position 1 of 4 items shows "2/4".
                val str =
                    if (currentIndex == 0 && oldSize == 0) {
                        "0/0"
                    } else {
                        "${currentIndex + 1}/$oldSize"
                    }
                binding.text = str
            }
        })
        currentIndex = browserState!!.showImage.index + 1
        // Jumps to the starting picture without animation. The callback is registered above so a
        // selection event for this page can reset currentIndex and the counter.
        binding.viewPager.setCurrentItem(state.showImage.index, false)
        handler.postDelayed(hideToolbarRunnable, 3000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(hideToolbarRunnable)
    }

    /**
     * Saved under the same key onCreate reads, so a recreated activity rebuilds from the current
     * config.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("extra_show_image", this.imageConfig)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Every content change also makes the status bar transparent, in addition to the
        // conditional call in setStatusBarSpacer.
        window.transparentStatusBar(true)
    }

    /**
     * Route handler that sets the zoom-in enter animation on the request and then completes. It
     * pairs with the zoom-out exit animation set in finish.
     */
    class ZoomInUriInterceptor : UriRouteHandler {
        override fun handle(uriRequest: UriRequest, uriCallback: ProgressCallback) {
            uriRequest.overridePendingTransition(EnterAnimResources.imagebrowse_zoom_in, 0)
            uriCallback.onComplete()
        }
    }
}
