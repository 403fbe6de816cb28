/*
 * Describes a cursor-based page as a size, a cursor and a more flag, plus a mutable recordCount
 * that some endpoints fill in.
 */
package com.netease.cloudmusic.common.ktxmvvm.paging

import com.netease.cloudmusic.utils.AppUtils
import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
class ApiPage(val size: Int = 20, val cursor: String, val more: Boolean = false) {
    companion object {
        fun create(size: Int = 20): ApiPage {
            // A non-positive size throws in debug builds; in release it falls back to create(20),
            // giving size 20, an empty cursor and more false.
            if (size<=0){
                if (AppUtils.isAppDebug()){
                    throw RuntimeException("illegality param size $size")
                }else{
                    return create(20)
                }
            }else{
                return ApiPage(size, "", false)
            }
        }
    }

    /**
     * 部分接口服务器返回的记录数
     */
    var recordCount: Int? = 0

    override fun toString(): String {
        return JSONObject().apply {
            put("size", size)
            put("cursor", cursor)
            put("more", more)
        }.toString()
    }

    /**
     * recordCount takes no part in equality or the hash, so two pages differing only in it are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is ApiPage
                && size == other.size
                && cursor == other.cursor
                && more == other.more)
    }

    override fun hashCode(): Int {
        var result = 31 * size + cursor.hashCode()
        result = 31 * result + if (more) 1 else 0
        return result
    }
}
