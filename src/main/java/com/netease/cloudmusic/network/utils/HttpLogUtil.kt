/*
 * Writes a JSON record that pairs a request URL with its encryption key and event id to a text
 * logger, under the tag CloudMusic_Http. The companion object holds the logger and a Moshi
 * instance. That instance is fetched lazily from the network service through ServiceFacade, so the
 * facade must be able to serve INetworkService before the first record is written.
 */
package com.netease.cloudmusic.network.utils

import com.netease.cloudmusic.network.INetworkService
import com.squareup.moshi.Moshi
import unnamed.ServiceFacade
import unnamed.TextLogger2

/**
 * @Description: 日志工具类, 提供 http 加密对的日志记录
 */
@Suppress("unused")
class HttpLogUtil {

    companion object HttpLogger {
        /**
         * Resolved once, on the first read of moshi, by invoking MoshiProvider.instance.
         */
        private val moshiLazy by lazy(MoshiProvider.instance)

        /**
         * 是否启用调试
         */
        var isDebugEnabled: Boolean = false
            private set

        val moshi: Moshi
            get() = moshiLazy

        /**
         * text logger
         */
        var logger: TextLogger2? = null
            private set

        fun logEncryptedParams(url: String?, encryptKey: String?, encryptEventId: String?) {
            // A null or empty value in any of the three arguments drops the record silently.
            if (url.isNullOrEmpty() || encryptKey.isNullOrEmpty() || encryptEventId.isNullOrEmpty())
                return


            // Nothing is written while logger is null; the record carries the fixed values 2 and
            // an empty string alongside the url.
            logger?.log(
                "CloudMusic_Http", moshi.adapter(ParamsEncryptPairRecord::class.java).toJson(
                    ParamsEncryptPairRecord(
                        LogRecordBasic(
                            2,
                            "",
                            url
                        ),
                        ParamsEncryptPair(
                            encryptKey,
                            encryptEventId
                        )
                    )
                )
            )
        }
    }

    private class MoshiProvider private constructor() : () -> Moshi {

        companion object {
            internal val instance: MoshiProvider = MoshiProvider()
        }

        override fun invoke(): Moshi {
            return ServiceFacade.get(INetworkService::class.java).moshi
        }
    }
}
