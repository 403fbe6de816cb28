package com.netease.bae.starter.all

import com.netease.appcommon.picker.CommonGalleryImpl
import com.netease.init.InitTask
import unnamed.CommonGallery
import unnamed.ServiceFacade

/**
 * Registers the gallery (image picker) service.
 */
class CommonGalleryFacadeInit : InitTask() {

    override fun init() {
        ServiceFacade.registerService(CommonGallery::class.java, CommonGalleryImpl())
    }

    override val name: String get() = "CommonGalleryFacadeInit"
}
