/*
 * Binds one oversized-image report to a list row. It sizes the preview to the image's aspect
 * ratio, loads the image through Fresco, and opens a dialog with the report's view or trace text
 * when the matching button is clicked.
 */
package com.netease.live.image.opt.detect.page

import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo
import com.netease.live.image.opt.R
import com.netease.live.image.opt.databinding.ItemLargeImageBinding
import unnamed.dpToPx
import unnamed.dpToPxFloat

class LargeImageViewHolder(private val binding: ItemLargeImageBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept so the shared clickListener reads the report of the row that is currently bound.
     */
    private var info: ImageDetectInfo? = null

    fun bind(item : ImageDetectInfo) {
        info = item
        binding.imageDetectInfo = item
        binding.clickListener = clickListener
        val params = binding.imageView.layoutParams
        // Height is 200dp divided by width/height, so a 400x800 image gives 200 / 0.5 = 400dp in
        // pixels, and a zero or negative side falls back to 200dp.
        params.height = if (item.height <= 0 || item.width <= 0) {
            // 图片高宽任意值为空高度固定
            200.dpToPx(itemView.context)
        } else {
            // 按图片宽高比计算高度
            (200.dpToPxFloat(itemView.context).div(item.width.toFloat().div(item.height))).toInt()
        }
        // The loaded URL carries skipLargeImageMonitor=true, so it differs from the stored report
        // url.
        val uri = Uri.parse(item.url)
            .buildUpon().appendQueryParameter("skipLargeImageMonitor", "true").build()
        val request = ImageRequestBuilder.newBuilderWithSource(uri).build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setOldController(binding.imageView.controller)
            .build()
        binding.imageView.controller = controller
    }

    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.image_page_info -> {
                val dialog = AlertDialog.Builder(it.context)
                dialog.setMessage(info?.viewInfo)
                    .setTitle(it.context.getString(R.string.large_image_detect_image_view_title)).show()
            }
            R.id.image_trace_info -> {
                val dialog = AlertDialog.Builder(it.context)
                dialog.setMessage(info?.traceInfo)
                    .setTitle(it.context.getString(R.string.large_image_detect_image_trace_title)).show()
            }
        }
    }
}
