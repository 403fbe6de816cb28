/*
 * Lays out feed photos as rounded Drawee image views with fixed pixel sizes. setImages stores the
 * list and width, then updateLayout sends the old children to an optional shared pool and attaches
 * new ones, and the measure and layout passes place them. One photo gets a preview size chosen
 * from its aspect ratio. Several photos become equal square cells, three per row, or two per row
 * when there are exactly four. Views come from DraweeViewPool once setPool is called and are
 * otherwise created fresh; each image load is posted to its view and handed to the IImage service.
 */
package com.netease.bae.feed.impl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.netease.bae.feed.meta.feed.FeedPicMeta
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import kotlin.math.abs
import kotlin.math.min
import unnamed.ColorRes
import unnamed.DrawableResourceIds
import unnamed.DraweeViewPool
import unnamed.RtlUtils
import unnamed.ServiceFacade
import unnamed.ViewIds

class PhotoWallView : ViewGroup {
    /**
     * Called on a tap with the photo's index in the list, its meta and the tapped view's layout
     * params, which carry its pixel size.
     */
    var imageClickListener: ((Int, FeedPicMeta, LayoutParams) -> Unit)? = null

    var maxWidth: Int = 0

    private val poolHolder = PoolHolder()

    /**
     * Gap in pixels between cells: it is subtracted twice when maxWidth is split into three
     * columns, and it is added between rows and columns during layout.
     */
    var imageSpace = dpToPx(3f)

    /**
     * Ratio of screen width to 375dp, set by setImages; only the square single-photo size uses it.
     */
    private var screenScale: Float = 1f

    /**
     * Gives every SimpleDraweeView child back to the pool, then detaches all children without
     * asking for layout; with no pool set, the old views are simply dropped.
     */
    fun recycleViews() {
        loop@ for (i in 0 until childCount) {
            val v = getChildAt(i) ?: continue@loop
            (v as? SimpleDraweeView)?.let { poolHolder.recycleView(it) }
        }
        detachAllViewsFromParent()
    }

    fun setPool(pool: DraweeViewPool) {
        poolHolder.setPool(pool)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    fun setImages(images: List<FeedPicMeta>, maxWidth: Int) {
        this.maxWidth = maxWidth
        mAdapter.setPhotos(images)
        screenScale = DimensionUtils.getScreenWidth(context) / DimensionUtils.dpToPxF(375f)
        updateLayout()
    }

    fun updateLayout() {
        recycleViews()
        val photos = mAdapter.getPhotos()
        // A single photo keeps an aspect-based size: a 1600x900 image has a ratio near 1.78, so
        // selectSize picks wideSize and the width becomes maxWidth.
        if (photos.size == 1) {
            val photoInfo = photos[0]
            val previewConfig = selectSize(photoInfo.width, photoInfo.height)
            var photoWidth = previewConfig.first
            val photoHeight = previewConfig.second
            // Portrait spans two grid cells plus 5dp, wide fills maxWidth, and square is first
            // clamped to maxWidth and then multiplied by screenScale.
            photoWidth = when (previewConfig) {
                portraitSize -> ((maxWidth - imageSpace * 2) / 3 - 1) * 2 + dpToPx(5f)
                wideSize -> maxWidth
                squareSize -> (photoWidth.coerceAtMost(maxWidth) * screenScale).toInt()
                else -> photoWidth.coerceAtMost(maxWidth)
            }
            // Scales the preview height by the same factor as the width, multiplying before the
            // integer division: a 600x300 preview widened to 900 gets height 450.
            val photoHeightAdapter = photoHeight * photoWidth / previewConfig.first
            addPhotoView(0, Pair(photoWidth, photoHeightAdapter))
        } else {
            photos.forEachIndexed { i, _ ->
                val gridWidth = (maxWidth - imageSpace * 2) / 3 - 1
                addPhotoView(i, Pair(gridWidth, gridWidth))
            }
        }
        // attachViewToParent does not request layout, so this call is what gets the new children
        // measured and placed.
        requestLayout()
    }

    private fun addPhotoView(position: Int, previewConfig: Pair<Int, Int>) {
        val photoInfo = mAdapter.getPhotos()[position]
        val photoView = poolHolder.obtainView()
        photoView.setOnClickListener {
            imageClickListener?.invoke(position, photoInfo, it.layoutParams)
        }
        var photoUrl = ImageUrlUtils.getSpecifiedSizeUrl(
            photoInfo.url, previewConfig.first, previewConfig.second
        )
        // When both dimensions are zero, the sized URL above is replaced by a fixed 600x600
        // request.
        if (previewConfig.first == 0 && previewConfig.second == 0) {
            photoUrl =
                ImageUrlUtils.getSpecifiedSizeUrl(photoInfo.url, 600, 600)
        }
        // The exact pixel LayoutParams become exact child sizes when measureChildren runs.
        attachViewToParent(
            photoView, position,
            LayoutParams(previewConfig.first, previewConfig.second)
        )
        // Posting defers the load to a later message on the UI thread instead of running it inside
        // updateLayout.
        photoView.post { loadPhotoImage(photoView, photoUrl) }
    }

    val mAdapter = ImageAdapter()

    private fun measureHeight(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        if (childCount == 0) return 0
        // Rows are counted at three per row, so 1-3 children give one row and 4-6 give two, which
        // also fits the 2x2 case; every row takes the first child's height.
        val rows = (childCount - 1) / 3 + 1
        return rows * getChildAt(0).layoutParams.height + (rows - 1) * imageSpace + paddingTop + paddingBottom
    }

    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Exactly four photos form a 2x2 grid; every other count uses three columns.
        if (childCount == 4) {
            layoutChildren(2, changed, left, top, right, bottom)
        } else {
            layoutChildren(3, changed, left, top, right, bottom)
        }
    }

    private fun layoutChildren(cols: Int, changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val isRtl = RtlUtils.isRtl()
        // In RTL a lone photo is aligned to the end edge of the measured width.
        if (isRtl && childCount == 1) {
            val child = getChildAt(0)
            val cl = measuredWidth - paddingEnd - child.measuredWidth
            val cr = measuredWidth - paddingEnd
            val ct = paddingTop
            val cb = ct + child.measuredHeight
            child.layout(cl, ct, cr, cb)
        } else {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // RTL mirrors the column index: with three columns c = 2 - i % 3, and with two it
                // is 2 - i % 2, so the 2x2 grid takes columns 1 and 2 of the three-column width.
                val c = if (isRtl) cols - i % cols - if (cols == 2) 0 else 1 else i % cols
                val r = i / cols
                // Each column or row step adds the child size plus imageSpace; for example, in LTR
                // with three columns, i = 4 lands in column 1, row 1.
                val cl = paddingStart + (child.measuredWidth + imageSpace) * c
                val cr = paddingStart + (c + 1) * child.measuredWidth + c * imageSpace
                val ct = paddingTop + (child.measuredHeight + imageSpace) * r
                val cb = paddingTop + (r + 1) * child.measuredHeight + r * imageSpace
                child.layout(cl, ct, cr, cb)
            }
        }
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            measureWidth(widthMeasureSpec),
            measureHeight(widthMeasureSpec, heightMeasureSpec)
        )
    }

    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(widthMeasureSpec)
        val specSize = MeasureSpec.getSize(widthMeasureSpec)
        // Every mode ends up with the spec size, since getDefaultSize returns its size argument
        // for UNSPECIFIED.
        return when (specMode) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> specSize
            else -> getDefaultSize(specSize, widthMeasureSpec)
        }
    }

    /**
     * Holds the photo list and builds fresh image views; setPhotos alone does not refresh the
     * children, while updateLayout does.
     */
    inner class ImageAdapter {
        private var photos: List<FeedPicMeta> = emptyList()

        fun getPhotos(): List<FeedPicMeta> {
            return photos
        }

        fun setPhotos(photos: List<FeedPicMeta>) {
            this.photos = photos
        }

        /**
         * New views get 8dp rounded corners, a ripple overlay and a placeholder drawable from
         * ColorRes.black_10.
         */
        fun createView(parent: ViewGroup): SimpleDraweeView {
            val view = SimpleDraweeView(parent.context)
            view.id = ViewIds.biz_feeds_img
            val defaultDrawable = ResourcesCompat.getDrawable(resources, ColorRes.black_10, null)
            val hierarchy = GenericDraweeHierarchyBuilder.newInstance(parent.resources)
                .setRoundingParams(RoundingParams().setCornersRadius(DimensionUtils.dpToPxF(8f)))
                .setOverlay(
                    ContextCompat.getDrawable(
                        parent.context,
                        DrawableResourceIds.photo_ripple_drawable
                    )
                )
                .setPlaceholderImage(defaultDrawable)
                .build()
            view.hierarchy = hierarchy
            return view
        }
    }

    /**
     * Prefers a pooled view and creates one through mAdapter when the pool is unset or empty;
     * recycling does nothing without a pool.
     */
    private inner class PoolHolder {
        private var pool: DraweeViewPool? = null

        fun obtainView(): SimpleDraweeView {
            var v = pool?.pollImage()
            if (v == null) v = mAdapter.createView(this@PhotoWallView)
            return v
        }

        fun recycleView(view: SimpleDraweeView) {
            pool?.addImage(view)
        }

        fun setPool(pool: DraweeViewPool) {
            this.pool = pool
        }
    }

    /**
     * Preview sizes are converted from dp to pixels once, when the companion object is
     * initialized.
     */
    companion object {
        private var wideRatio: Float = 1.7791411f
        private var portraitRatio: Float = 0.75113124f
        private var squareRatio: Float = 1 / 1f
        private var wideSize = Pair(dpToPx(290f), dpToPx(163f))
        private var portraitSize = Pair(dpToPx(166f), dpToPx(221f))
        private var squareSize = Pair(dpToPx(166f), dpToPx(166f))
        private var thumbSize = Pair(dpToPx(95f), dpToPx(95f))

        fun dpToPx(imageSpace: Float): Int {
            return DimensionUtils.dpToPx(imageSpace)
        }

        /**
         * 根据图片比例，选择合适的预览尺寸
         *
         * @param width 图片宽度
         * @param height 图片高度
         * @return pair.first为宽度，pair.second为高度
         */
        private fun selectSize(width: Int, height: Int): Pair<Int, Int> {
            // Zero height falls back to square; otherwise the nearest reference ratio wins,
            // checked wide first and then portrait, so ties go to the earlier one. Example:
            // 1000x1000 gives ratio 1 and squareDiff 0, so squareSize is returned.
            if (height == 0) return squareSize
            val ratio = width / height.toFloat()
            val wideDiff = abs(ratio - wideRatio)
            val portraitDiff = abs(ratio - portraitRatio)
            val squareDiff = abs(ratio - squareRatio)
            val minRatia = min(min(wideDiff, portraitDiff), squareDiff)
            return when (minRatia) {
                wideDiff -> wideSize
                portraitDiff -> portraitSize
                else -> squareSize
            }
        }

        /**
         * Resolves the IImage service on each call and hands it the view and URL.
         */
        private fun loadPhotoImage(photo: SimpleDraweeView, photoUrl: String?) {
            ServiceFacade.getService(IImage::class.java).loadImage(photo, photoUrl)
        }
    }
}
