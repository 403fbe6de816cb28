package unnamed

import android.widget.ImageView
import androidx.databinding.BindingAdapter

object ImageViewBindings {

    /**
     * With supportRtl the image's drawable mirrors itself in right-to-left layouts, as
     * supportRtlDrawables does for a text view's drawables.
     */
    @JvmStatic
    @BindingAdapter("supportRtl")
    fun bind(imageView: ImageView, supportRtl: Boolean) {
        imageView.drawable?.isAutoMirrored = supportRtl
    }
}
