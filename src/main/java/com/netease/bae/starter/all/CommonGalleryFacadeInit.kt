package com.netease.bae.starter.all

import com.netease.appcommon.picker.CommonGalleryImpl
import com.netease.cloudmusic.core.gallery.GalleryImpl
import com.netease.cloudmusic.core.gallery.GalleryService
import com.netease.cloudmusic.core.gallery.IGallery
import com.netease.init.InitTask
import unnamed.CacheDirs
import unnamed.CommonGallery
import unnamed.ServiceFacade
import unnamed.authority

/**
 * Registers the gallery (image picker) service, and the core gallery (picture and video chooser)
 * with the folders it crops and shoots into.
 */
class CommonGalleryFacadeInit : InitTask() {

    override fun init() {
        ServiceFacade.registerService(CommonGallery::class.java, CommonGalleryImpl())
        ServiceFacade.registerService(IGallery::class.java, GalleryImpl().apply {
            init(GalleryService(CacheDirs.getDirPath("Image"), CacheDirs.getDirPath("HeatUp"), authority))
        })
    }

    override val name: String get() = "CommonGalleryFacadeInit"
}
