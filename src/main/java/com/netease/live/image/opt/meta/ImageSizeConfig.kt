/*
 * Parses a JSON string into an ImageSizeConfig using the Moshi instance of the located network
 * service, and falls back to an empty config.
 */
package com.netease.live.image.opt.meta

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.network.INetworkService
import unnamed.ServiceLocator

data class ImageSizeConfig(
    var image: List<ImageSizeMeta> = emptyList()
) : INoProguard {
    companion object {
        fun fromJson2(jsonStr: String): ImageSizeConfig {
            return try {
                ServiceLocator.instance.getService(INetworkService::class.java).moshi
                    .adapter(ImageSizeConfig::class.java).fromJson(jsonStr)
                    ?: ImageSizeConfig()
            } catch (e: Exception) {
                // Any exception from the service lookup or from parsing lands here and gives an
                // empty image list.
                ImageSizeConfig()
            }

        }

    }
}
