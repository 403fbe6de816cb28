/*
 * Reads the global#videoBeautyParams remote config, falling back to an empty JSONObject. It
 * re-serialises that object and parses it into BeautyParam with the shared Moshi adapter, then
 * logs both. Malformed JSON makes fromJson throw an IOException, which loadBeautyParam passes on.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.netease.appservice.network.retrofit.NetworkRetrofitHolder
import com.netease.bae.message.impl.vchat.beauty.BeautyParam
import java.io.IOException

class VideoBeautyConfig {

    companion object {

        @Throws(IOException::class)
        public fun loadBeautyParam(): BeautyParam? {
            val jsonObj: JSONObject =
                RemoteConfig.instance.getConfig("global#videoBeautyParams", JSONObject())
            val config = NetworkRetrofitHolder.provideMoshi().adapter(
                BeautyParam::class.java
            ).fromJson(jsonObj.toString())

            Logger3.e("VideoBeautyConfig","jsonObj is ${jsonObj} config is ${config}")
            return config
        }

    }
}
