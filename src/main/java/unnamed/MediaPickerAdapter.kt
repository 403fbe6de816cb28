/*
 * Shows MediaInfo items in a grid of square cells. Each new holder is sized to one third of the
 * parent's width minus 30dp. Each item's type picks either a camera holder or an image holder.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.netease.appcommon.picker.CameraPickerHolder
import com.netease.appcommon.picker.ImagePickerHolder
import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.cloudmusic.common.nova.autobind.TypeBindingAdapter
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils

class MediaPickerAdapter(
    itemClickListener: ItemClickListener<MediaInfo>,
    retry: View.OnClickListener,
) : TypeBindingAdapter<MediaInfo, TypeBindingViewHolder<MediaInfo, ViewDataBinding>>(
    itemClickListener,
    retry
) {
    override fun onCreateNormalViewHolder(
        parent: ViewGroup, viewType: Int,
    ): TypeBindingViewHolder<MediaInfo, ViewDataBinding> {
        return super.onCreateNormalViewHolder(parent, viewType).also {
            // For example, a 1080px parent with 30dp at 3x density (90px) gives (1080 - 90) / 3 =
            // 330px per side. If the parent is not yet measured, the result is zero or negative.
            val width =
                (parent.measuredWidth - DimensionUtils.dpToPx(30F)) / 3F
            // Changes the existing LayoutParams in place, with equal width and height so the cell
            // is square.
            it.itemView.layoutParams.apply {
                this.width = width.toInt()
                this.height = width.toInt()
            }
        }
    }

    override fun getDefaultViewType(position: Int):
            Class<out TypeBindingViewHolder<*, out ViewDataBinding>> {
        // Type 1000 maps to the camera holder. Any other type, or a null item, uses the image
        // holder.
        return getItem(position)?.let {
            when (it.type) {
                1000 -> CameraPickerHolder::class.java
                else -> ImagePickerHolder::class.java
            }
        } ?: ImagePickerHolder::class.java
    }
}
