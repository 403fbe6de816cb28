/*
 * Rewrites each outgoing request into an encrypted POST. Query and form parameters are merged into
 * one JSON object with extra header and e_r entries. A subclass encrypts that JSON together with
 * the request path, and the result becomes the single form field params on a URL whose /api/
 * segment becomes /eapi/. The plain form fields are kept on a PreCacheConfig tag, reusing one
 * already on the request or attaching a new EncryptParamsTag. A request whose no-encrypt header
 * equals true passes through untouched.
 */
package com.netease.cloudmusic.network.retrofit.interceptor

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.utils.AppUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.ApiRequest
import unnamed.CharsetUtils
import unnamed.PreCacheConfig

/**
 * 请求加密拦截器
 */
abstract class EncryptInterceptor : Interceptor {

    /**
     * Receives the path with /eapi/ turned back into /api/, plus the JSON text, and returns the
     * string sent as params.
     */
    abstract fun encryptParams(url: String?, plainParams: String): String

    private fun log(s: String) {
        if (AppUtils.isAppDebug())
            Log.d("CMEncryptInterceptor", s)
    }

    @SuppressLint("MagicNumberError")
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        //接口指定不加密
        val nativeNoEncrypt = oldRequest.header("cm_no_encrypt_native_tag_20220105")
        if (!TextUtils.isEmpty(nativeNoEncrypt) && nativeNoEncrypt == "true") {
            return chain.proceed(oldRequest)
        }
        val oldUrl = oldRequest.url
        var queryPath: String? = oldUrl.query
        var encodedPath: String = oldUrl.encodedPath
        if (oldRequest.tag() is ApiRequest) {
            val oldUri = Uri.parse(oldUrl.toString())
            queryPath = oldUri.query
            encodedPath = "${oldUri.path}"
        }
        val plainParamsMap: MutableMap<String?, String?> = LinkedHashMap()//参数明文
        val formParamsMap: MutableMap<String, String> = LinkedHashMap()//form参数
        //query参数
        if (queryPath != null) {
            // Pairs without exactly one '=' are skipped. For a=1&b=&c=x=y only a=1 is kept,
            // because b= loses its empty value and c=x=y splits into three parts.
            val plainParamsStrArray = queryPath.split("&".toRegex()).dropLastWhile { it.isEmpty() }
            plainParamsStrArray.forEach { paramStr ->
                val split = paramStr.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                if (split.size == 2) plainParamsMap[split[0]] = split[1]
            }
        }
        //form参数
        val oldRequestBody = oldRequest.body
        // Form fields are added after the query, so a form field overrides a query parameter of
        // the same name in the JSON, while formParamsMap holds form fields only.
        if (oldRequestBody is FormBody) {
            for (i in 0 until oldRequestBody.size) {
                oldRequestBody.name(i).let { key ->
                    oldRequestBody.value(i).let { value ->
                        plainParamsMap[key] = value
                        formParamsMap[key] = value
                    }
                }
            }
        }
        log("Api_Url: $oldUrl, Api_Params：$plainParamsMap")
        val jsonObject: JSONObject = JSON.toJSON(plainParamsMap) as JSONObject
        //添加空的header
        jsonObject["header"] = "{}"
        //如果接口未主动设置$e_r, 则主动附带$e_r
        val pRequest = oldRequest.tag()
        if (pRequest is ApiRequest) {
            // If the parameters already contain the requestType key, that value sets the request's
            // encrypt flag. Otherwise needEncrypt decides, and in debug builds a true result can
            // still be switched off by isDebugEncrypt.
            if (!jsonObject.containsKey(pRequest.requestType)) {
                var isEncrypt = pRequest.needEncrypt()
                if (AppUtils.isAppDebug() && isEncrypt) {
                    isEncrypt = CharsetUtils.isDebugEncrypt()
                }
                pRequest.setEncrypt(isEncrypt)
                jsonObject["e_r"] = isEncrypt
            } else {
                pRequest.setEncrypt(jsonObject.getBoolean(pRequest.requestType))
            }
        } else {
            // Requests without an ApiRequest tag are always encrypted in release builds; debug
            // builds follow isDebugEncrypt.
            jsonObject["e_r"] = if (AppUtils.isAppDebug()) CharsetUtils.isDebugEncrypt() else true
        }
        //params加密
        val newFormBodyBuilder = FormBody.Builder()
        val noEncryptParams = jsonObject.toString()
        log("not encrypt：$noEncryptParams")
        val noEncryptUrl: String = encodedPath.replace("/eapi/".toRegex(), "/api/")
        log("not encrypt url：$noEncryptUrl")
        val encryptParams = encryptParams(noEncryptUrl, noEncryptParams)
        log("encrypt：$encryptParams")
        newFormBodyBuilder.add("params", encryptParams)
        //url加密
        val encryptUrl = oldUrl.toString().replace("/api/".toRegex(), "/eapi/")
        log("encrypt url：$encryptUrl")
        val newRequestBuilder = oldRequest.newBuilder()
            .post(newFormBodyBuilder.build())
            .url(encryptUrl)
        //添加备份的非加密明文参数
        oldRequest.tag(PreCacheConfig::class.java)?.let {
            it.getCacheMap().clear()
            it.getCacheMap().putAll(formParamsMap)
        } ?: newRequestBuilder.apply {
            EncryptParamsTag().apply {
                getCacheMap().putAll(formParamsMap)
            }.let {
                tag(PreCacheConfig::class.java, it)
            }
        }
        return chain.proceed(newRequestBuilder.build())
    }
}
