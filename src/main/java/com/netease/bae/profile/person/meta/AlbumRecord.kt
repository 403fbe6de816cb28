/*
 * Holds one album picture identified by picId and picUrl, plus a blur flag and a view type marking
 * a real picture or an empty placeholder. areItemsTheSame matches on picId and viewType, while
 * equals and hashCode use only picId and picUrl.
 */
package com.netease.bae.profile.person.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import unnamed.isSameUrlPath

/**
 * 专辑记录
 */
@JsonClass(generateAdapter = true)
data class AlbumRecord(
    val picId: String, val picUrl: String
) : KAbsModel() {

    /**
     * Not a constructor parameter, so equals, hashCode and both item checks ignore it.
     */
    var needBlur = false

    enum class AlbumViewType {
        Empty, Normal
    }

    var viewType = AlbumViewType.Normal

    override fun areContentsTheSame(compareTo: Any): Boolean {
        return if (compareTo is AlbumRecord){
            // The URL is compared through isSameUrlPath rather than plain equality, unlike equals
            // below.
            compareTo.picId == picId && compareTo.viewType == viewType && isSameUrlPath(compareTo.picUrl,picUrl)
        } else {
            super.areContentsTheSame(compareTo)
        }
    }

    override fun areItemsTheSame(o: Any): Boolean {
        return if (o is AlbumRecord){
            o.picId == picId && o.viewType == viewType
        } else {
            super.areItemsTheSame(o)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AlbumRecord) return false

        if (picId != other.picId) return false
        if (picUrl != other.picUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = picId.hashCode()
        result = 31 * result + picUrl.hashCode()
        return result
    }

    companion object {

        @JvmStatic
        fun empty() = AlbumRecord("", "").also {
            it.viewType = AlbumViewType.Empty
        }

    }

}
