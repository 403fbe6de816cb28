/*
 * Wraps the outcome of an API call: a business code, a message, the HTTP status, an optional
 * network exception and the payload. success and asStateResult build a result with code 200 that
 * holds data. failure sets code 0 along with the exception, so isSuccess is false.
 */
package com.netease.cloudmusic.network.retrofit

import androidx.annotation.Keep
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.network.exception.CMNetworkIOException

@Keep
open class ApiResult<Data>(
    var code: Int = 200,
    var message: String? = null,
    var exception: CMNetworkIOException? = null,
    var httpCode: Int = 200,
    var data: Data? = null
) : INoProguard {

    companion object {
        fun <Data> failure(exception: CMNetworkIOException): ApiResult<Data> {
            return ApiResult(exception = exception, code = 0)
        }

        fun <Data> success(data: Data?): ApiResult<Data> {
            return ApiResult(data = data)
        }

        /**
         * This value as the data of a successful result.
         */
        fun <Data> Data.asStateResult(): ApiResult<Data> = success(this)

        /**
         * Changes the data type by copying the four status fields and leaving data null; xTraceId
         * is also not copied. For example, a 404 ApiResult<User> becomes a 404 ApiResult<Order>
         * with no data.
         */
        fun <Data> copyOf(ret: ApiResult<*>): ApiResult<Data> {
            return ApiResult(ret.code, ret.message, ret.exception, ret.httpCode)
        }
    }

    /**
     * Declared outside the constructor, so it is not passed by copyOf and not shown by toString.
     */
    var xTraceId: String? = null

    /**
     * httpCode is not checked: code 204 with no exception is true, and code 200 with an exception
     * is false.
     */
    val isSuccess: Boolean
        get() = exception == null && code in 200..299

    override fun toString(): String {
        return "ApiResult(code=$code, message=$message, exception=$exception, httpCode=$httpCode, data=$data)"
    }

}
