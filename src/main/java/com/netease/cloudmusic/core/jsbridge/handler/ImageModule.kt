package com.netease.cloudmusic.core.jsbridge.handler

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import java.io.File

/**
 * The bridge's "file" module: saveToPhotosAlbum writes the page's image under the app's pictures
 * folder and hands it to the gallery.
 */
class ImageModule(dispatcher: JSBridgeDispatcher) : AbstractImageHandler(dispatcher) {

    override fun resolveFilePath(data: ByteArray): String {
        val dir = File(bridge.activity.getExternalFilesDir(null) ?: bridge.activity.filesDir, "Pictures")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").absolutePath
    }
}
