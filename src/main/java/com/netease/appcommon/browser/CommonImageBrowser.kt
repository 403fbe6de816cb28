package com.netease.appcommon.browser

import unnamed.ImagePickerConfig

/**
 * The image browser opened by the "/common/image/browser" route: pages through the images of the
 * launching config, with that config open to subclasses.
 */
open class CommonImageBrowser : ImageBrowser() {

    fun getBrowserDetail(): ImagePickerConfig? = showImage
}
