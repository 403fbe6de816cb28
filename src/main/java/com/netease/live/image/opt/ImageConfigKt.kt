/*
 * Reads the image size entry from the main app's custom config and parses it into an
 * ImageSizeConfig.
 */
package com.netease.live.image.opt

import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.live.image.opt.meta.ImageSizeConfig
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.IoDispatcher
import unnamed.ServiceFacade
import unnamed.createMainScope

fun getImageSizeConfig(): ImageSizeConfig? {
    var sizeConfig: ImageSizeConfig? = null
    // The calling thread waits here while the lookup runs on the IO dispatcher.
    runBlocking {
        sizeConfig = withContext(IoDispatcher.get()) {
            val config = ServiceFacade.getService(ICustomConfig::class.java)

            val data = config?.getMainAppCustomConfig(JSONObject(), "global#imageSize")
            // A missing config service, a missing entry or an empty entry each give null without
            // parsing.
            if (data != null && data.size > 0) {
                return@withContext ImageSizeConfig.fromJson2(data.toJSONString())
            }
            return@withContext null
        }
    }
    return sizeConfig
}
