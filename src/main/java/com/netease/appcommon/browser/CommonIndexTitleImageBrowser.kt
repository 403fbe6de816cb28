/*
 * Image browser that adds a title-bar plugin showing a page counter. onCreate builds the plugin
 * from the "title_type" extra, defaulting to "type_title_index". When the detail's index is valid,
 * it shows the counter, jumps the pager there and tracks page changes in currentIndex. An overlay
 * touch listener hides the plugin while moving and restores it with the counter on release.
 */
package com.netease.appcommon.browser

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.netease.appcommon.browser.plugin.TitleBarPlugin
import kotlin.math.absoluteValue
import unnamed.BrowserPluginService
import unnamed.GiftItem
import unnamed.ImageBrowserAdapter
import unnamed.ServiceLocator

class CommonIndexTitleImageBrowser : CommonImageBrowser() {

    var indexPlugin: TitleBarPlugin? = null
        private set
    /**
     * Read by the ACTION_UP handler to redraw the counter for the page now shown.
     */
    var currentIndex = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val titleType = intent?.getStringExtra("title_type") ?: "type_title_index"

        indexPlugin = ServiceLocator.instance.getService(BrowserPluginService::class.java)
            .createPlugin(titleType, this, binding.root as ConstraintLayout)

        getBrowserDetail()?.also { detail ->
            val size = detail.items.size
            // With 3 items and index 3 this returns early: no counter is shown and no page
            // callback is registered.
            if (size == 0 || detail.index >= size) {
                return@also
            }
            indexPlugin?.showPageCounter(detail.index, size, detail.items[detail.index] as GiftItem)
            currentIndex = detail.index
            // false jumps straight to the page without smooth scrolling.
            binding.viewPager.setCurrentItem(detail.index, false)

            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val adapter = binding.viewPager.adapter as? ImageBrowserAdapter
                    // The total is the size captured at creation, not re-read from the adapter.
                    indexPlugin?.showPageCounter(
                        position, size, adapter?.getItem(position) as GiftItem?
                    )
                    currentIndex = position
                }
            })
        }

        binding.overlay.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event ?: return false
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        val eventX = event.rawX
                        val eventY = event.rawY

                        // Deltas are taken against 0f, so any move away from the screen's top-left
                        // corner hides the plugin.
                        val dx = eventX - 0f
                        val dy = eventY - 0f
                        if (dx.absoluteValue > 0 || dy.absoluteValue > 0) {
                            indexPlugin?.hide("")
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        indexPlugin?.show("")
                        // takeIf skips the redraw when currentIndex no longer falls inside the
                        // item list.
                        getBrowserDetail()?.takeIf { currentIndex < it.items.size }?.also { detail ->
                            indexPlugin?.showPageCounter(
                                currentIndex, detail.items.size, detail.items[currentIndex]
                            )
                        }

                    }
                }
                // Never consumes the event, so the overlay's own touch handling still runs.
                return false
            }
        })
    }

    companion object {
    }
}
