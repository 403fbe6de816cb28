/*
 * Shows one album photo from its picUrl, sized to 300x300, through the IImage service's blur
 * loader. The blur radius is 10 when needBlur is set and 0 otherwise. A tap opens the image
 * browser at this item's position, but only when the host context is a FragmentActivity and the
 * record is not blurred.
 */
package com.netease.bae.profile.person.viewholder.photos

import androidx.fragment.app.FragmentActivity
import com.netease.bae.profile.databinding.AlbumPhotoNormalBinding
import com.netease.bae.profile.person.meta.AlbumRecord
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ImageUrlUtils
import unnamed.ImageBrowserLauncher
import unnamed.ItemClickListener
import unnamed.ServiceFacade

class AlbumPhotoNormalVH(val binding: AlbumPhotoNormalBinding)
    : TypeBindingViewHolder<AlbumRecord, AlbumPhotoNormalBinding>(binding) {

    override fun render(data: AlbumRecord?, position: Int, listener: ItemClickListener<AlbumRecord?>?) {
        super.render(data, position, listener)

        // If data or picUrl is null, no load is started and the view is left as it was.
        data?.let {
            it.picUrl?.let { it1 ->
                ServiceFacade.getService(IImage::class.java).loadBlurImage(
                    binding.photoView,
                    ImageUrlUtils.getSpecifiedSizeUrl(it1, 300, 300),
                    if(it.needBlur) 10 else 0
                )
            }
        }

        itemView.context?.let {
            if (it is FragmentActivity) {
                itemView.setOnClickListener { view ->
                    if(!(data?.needBlur?:false)) {
                        ImageBrowserLauncher.openImageBrowser(it, position, view)
                    }
                }
            }
        }

    }
}
