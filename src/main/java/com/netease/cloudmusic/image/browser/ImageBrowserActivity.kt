/*
 * Shows a swipeable pager of images and lets the user save the current image to the gallery or
 * pick images to return to the caller. In onCreate, launch data from the intent fills the adapter
 * and decides full screen and the menu button. A toolbar state object bound to the layout is
 * updated on page changes and selection taps. Back and the menu button both put the selected items
 * into an OK result, with different result types. Subclasses supply the image path, gallery name
 * and permission handling.
 */
package com.netease.cloudmusic.image.browser

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.drawable.ScalingUtils
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework2.base.CommonActivity
import com.netease.cloudmusic.commonui.databinding.ActivityImageBrowserBinding
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.immersive.ActivityImmersionHelper
import com.netease.cloudmusic.utils.ToastHelper
import java.io.File
import unnamed.AnimResources2
import unnamed.DisplayOptions
import unnamed.DrawableIds6
import unnamed.GiftItem
import unnamed.ImageBrowserAdapter
import unnamed.ImageBrowserBinder
import unnamed.ImageBrowserToolbarConfig
import unnamed.ImmersiveHost
import unnamed.ItemClickListener
import unnamed.ItemData
import unnamed.LayoutIds3
import unnamed.ServiceLocator
import unnamed.StringIds
import unnamed.ToolbarIds
import unnamed.fullScreen

abstract class ImageBrowserActivity : CommonActivity(), ImmersiveHost {

    private lateinit var immersiveHelper: ActivityImmersionHelper<ImageBrowserActivity, ImageBrowserToolbarConfig>
    private lateinit var binding: ActivityImageBrowserBinding
    /**
     * Launch data parsed from the intent; null until onCreate, and read with !! after that.
     */
    private var local: ImageBrowserBinder? = null
    /**
     * Cached count of selected adapter items, updated only by refreshSelection and shown in the
     * menu label.
     */
    private var selectedCount = 0
    private val toolbarState = ItemData()

    private val itemClickListener = object : ItemClickListener<GiftItem> {
        override fun onItemClick(view: View, i: Int, giftItem: GiftItem) {
            // Tapping an image closes the browser without putting a result here.
            finish()
        }
    }
    private val actionClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (view.id == ToolbarIds.saveView) {
                val realPos = binding.pager.currentItem
                val item = adapter.getItem(realPos)
                val path = getImagePath(item)
                val imageFile = File(path)
                // An existing file at the subclass's path counts as already saved; otherwise the
                // download runs only through the subclass's permission handling.
                if (imageFile.exists()) {
                    ToastHelper.showToast(StringIds.image_alreadyIsExist)
                } else {
                    runWithPermission(object : Runnable {
                        override fun run() {
                            ToastHelper.showToast(StringIds.image_startDownloadImage)
                            ServiceLocator.instance.getService(IImage::class.java)
                                .downloadImageAndAddToGallery(this@ImageBrowserActivity, item.url,
                                    imageFile, getGalleryName())
                            // Clears the loading flag that page changes set when no local file
                            // exists.
                            toolbarState.loading.set(false)
                        }
                    })
                }
            } else if (view.id == ToolbarIds.selectedButton) {
                val nextSelected = !toolbarState.selected.get()
                val realPos = binding.pager.currentItem
                val item = adapter.getItem(realPos)
                // Only selecting is checked, so deselecting always works. Decoding bounds reads
                // the size without a bitmap; a side of 1 to 99 px rejects the item, e.g. 80x400,
                // while a failed decode (size -1) passes.
                if (nextSelected) {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(item.url, options)
                    when {
                        (1..99).contains(options.outWidth) -> {
                            ToastHelper.showToast(StringIds.image_illegalImageSize)
                            return
                        }
                        (1..99).contains(options.outHeight) -> {
                            ToastHelper.showToast(StringIds.image_illegalImageSize)
                            return
                        }
                        else -> Unit
                    }
                }
                item.selected = nextSelected
                toolbarState.selected.set(nextSelected)
                val orig = selectedCount
                refreshSelection()
                val now = selectedCount
                // The menu is rebuilt only when the count changed, so its "(n)" suffix stays
                // current.
                if (orig != now) {
                    invalidateOptionsMenu()
                }
            }
        }
    }

    /**
     * Built during construction, so an override of createPlaceholderOptions runs before the
     * subclass's own properties are set; itemClickListener must stay declared above this line.
     */
    private val adapter = ImageBrowserAdapter(itemClickListener).apply {
        setCallback(createPlaceholderOptions())
    }

    /**
     * Puts the result type and the selected items into an OK result but does not finish; callers
     * finish afterwards. Back passes 100 and the menu button passes 200.
     */
    private fun finishWithResult(resultType: Int) {
        val data = Intent()
        val list = ArrayList<GiftItem>()
        for (info in adapter.items) {
            if (info.selected) {
                list.add(info)
            }
        }
        data.putExtra("res_type", resultType)
        data.putExtra("res_data", list)
        setResult(Activity.RESULT_OK, data)
    }

    private fun refreshSelection() {
        selectedCount = adapter.countSelected()
        // show becomes true once the count reaches the launch max, or 9 when none is given: 9
        // selected with no max sets it.
        toolbarState.show.set(selectedCount >= (local?.showImage?.maxCount ?: 9))
    }

    abstract fun getGalleryName(): String?

    protected open fun createPlaceholderOptions(): DisplayOptions {
        return DisplayOptions(
            true,
            ContextCompat.getDrawable(ApplicationWrapper.getInstance(), DrawableIds6.icn_load_pic)
                ?: ColorDrawable(Color.TRANSPARENT),
            ScalingUtils.ScaleType.FIT_CENTER,
            ContextCompat.getDrawable(ApplicationWrapper.getInstance(), DrawableIds6.icn_load_pic_fail)
                ?: ColorDrawable(Color.TRANSPARENT),
            ScalingUtils.ScaleType.FIT_CENTER
        )
    }

    protected open fun createImmersiveController(): ImageBrowserToolbarConfig {
        return ImageBrowserToolbarConfig(this)
    }

    protected open fun back(hasAnim: Boolean) {
        // The result is set before either finish path, so back also returns the chosen items.
        finishWithResult(100)
        if (hasAnim) {
            supportFinishAfterTransition()
        } else {
            try {
                super.onBackPressed()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    abstract fun runWithPermission(task: Runnable)

    abstract fun getImagePath(info: GiftItem): String

    override fun finish() {
        super.finish()
        // No enter animation for the screen below and a zoom-out exit for this one.
        overridePendingTransition(0, AnimResources2.imagebrowse_zoom_out)
    }

    override fun onBackPressed() {
        back(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = layoutInflater.inflate(LayoutIds3.activity_image_browser, null)
        binding = ActivityImageBrowserBinding.bindView(layout)
        local = ImageBrowserBinder.parseIntent(intent)
        if (local!!.showImage.strategy.visible) {
            window.fullScreen()
        }
        // The overridden setContentView builds immersiveHelper, and bindView below reads that
        // lateinit field, so this call must come first.
        setContentView(layout)
        local!!.bindView(binding, immersiveHelper)

        adapter.setItems(local!!.showImage.items)
        binding.pager.adapter = adapter

        binding.setClickListener(actionClickListener)
        binding.setData(toolbarState)
        // Keeps the toolbar in step with the shown page: loading marks a missing local file, and
        // the index is 1-based, so position 0 shows 1.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val item = adapter.getItem(position)
                val path = getImagePath(item)
                toolbarState.loading.set(!File(path).exists())
                toolbarState.selected.set(item.selected)
                toolbarState.setCurrentIndex(position + 1)
            }
        })

        refreshSelection()
        // Jumps to the launch index without animation, then sets total and index directly: index 2
        // of 5 items shows 3 of 5.
        binding.pager.setCurrentItem(local!!.showImage.index, false)

        toolbarState.setTotalCount(local!!.showImage.items.size)
        toolbarState.setCurrentIndex(local!!.showImage.index + 1)
        // Rebuilds the menu now that local is set, since onCreateOptionsMenu adds nothing while it
        // is null.
        invalidateOptionsMenu()
    }

    protected open fun onIconClick() {
        back(true)
    }

    override fun onIconLongClick(view: View) {}

    override fun onToolbarClick(view: View) {}

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.let {
            local?.let { binder ->
                if (binder.showImage.strategy.showButton) {
                    val text = getString(binder.showImage.strategy.imageState)
                    // The label gets the count appended when anything is selected: label X with 3
                    // selected becomes X(3).
                    MenuItemCompat.setShowAsAction(
                        it.add(Menu.NONE, android.R.id.custom, 1, if (selectedCount > 0) text + "(" + selectedCount + ")" else text),
                        MenuItemCompat.SHOW_AS_ACTION_ALWAYS
                    )
                }
            }

        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onIconClick()
                true
            }
            android.R.id.custom -> {
                // With nothing selected, confirming picks the current image, after the same 1 to
                // 99 px size check; a rejected image keeps the activity open.
                if (selectedCount == 0) {
                    val realPos = binding.pager.currentItem
                    val giftItem = adapter.getItem(realPos)
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(giftItem.url, options)
                    when {
                        (1..99).contains(options.outWidth) -> {
                            ToastHelper.showToast(StringIds.image_illegalImageSize)
                            return true
                        }
                        (1..99).contains(options.outHeight) -> {
                            ToastHelper.showToast(StringIds.image_illegalImageSize)
                            return true
                        }
                        else -> giftItem.selected = true
                    }
                }
                finishWithResult(200)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setContentView(layout: Int) {
        // Routes layout ids through the View overload so both paths create the helper.
        setContentView(layoutInflater.inflate(layout, null))
    }

    override fun setContentView(view: View) {
        // super.setContentView is not called here; the view is handed to a new immersion helper
        // built from createImmersiveController.
        immersiveHelper = ActivityImmersionHelper(createImmersiveController(), view)
    }

    companion object

}
