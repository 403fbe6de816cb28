/*
 * Holds a url with a mutable flag, and equality and hashing use both fields.
 */
package com.netease.cloudmusic.core.webcache.api

internal class LoaderInfo(val url: String, var flag: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoaderInfo) return false

        if (url != other.url) return false
        if (flag != other.flag) return false

        return true
    }

    override fun hashCode(): Int {
        // For a url hash h and flag 2, the result is 31h + 2.
        var result = url.hashCode()
        result = 31 * result + flag
        return result
    }

    override fun toString(): String {
        return "LoaderInfo(url=$url, flag=$flag)"
    }
}
