/*
 * Fulfils the CommonGallery contract by forwarding to ImagePickerActivity.launch, so needVideo
 * stays false and type stays 1.
 */
package com.netease.appcommon.picker

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.INoProguard
import unnamed.CommonGallery
import unnamed.ImagePickerConfig

class CommonGalleryImpl : CommonGallery, INoProguard {
    override fun launch(activity: FragmentActivity, showImage: ImagePickerConfig, rpcSeq: String?) {
        ImagePickerActivity.launch(activity, showImage, rpcSeq)
    }
}
