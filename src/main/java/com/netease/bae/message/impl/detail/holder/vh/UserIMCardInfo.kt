package com.netease.bae.message.impl.detail.holder.vh

import com.netease.bae.user.i.meta.Location
import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * 名片信息
 * @property avatarImgUrl String 头像url
 * @property recommendTopicList Array<String>? 名片topic列表
 * @property job String? 工作
 * @property age String 年龄
 * @property gender Int 性别
 * @property height Long 身高
 * @property commonFeature IMCardCommonFeature? 通用缩略特征
 * @property album Array<PhotoIM>? 相册
 * @property location Location? 地理位置
 * @property middleEastCountry Boolean 中东地区
 */
@JsonClass(generateAdapter = true)
class UserIMCardInfo : INoProguard {
    /**
     * These defaults stay when the JSON omits a field, so non-null fields never end up null.
     */
    var avatarImgUrl: String = ""

    var recommendTopicList: Array<String>? = null

    var job: String? = null

    /**
     * Age is carried as a String, not a number.
     */
    var age: String = ""

    var gender: Int = 0

    var height: Long = 0

    var commonFeature: IMCardCommonFeature? = null

    var album: Array<PhotoIM>? = null

    var location: Location? = null

    var middleEastCountry: Boolean = false

    /**
     * The arrays print as array identity, not their elements, and the nested objects use the
     * default Object.toString.
     */
    override fun toString(): String {
        return "age " + age + " avatar " + avatarImgUrl + " job " + job +
                " gender " + gender + " height " + height +
                " commonFeature " + commonFeature +
                " recommendTopicList " + recommendTopicList +
                " album " + album + " location " + location + " middleEastCountry " + middleEastCountry
    }

    /**
     * 通用缩略特征信息
     * @property type Int 类型
     * @property needColor Int 是否需要颜色
     * @property content String 内容
     */
    @JsonClass(generateAdapter = true)
    class IMCardCommonFeature : INoProguard
    {
        // When the JSON omits them, type and needColor stay 0 and content stays empty.
        var type: Int = 0
        var needColor: Int = 0
        var content: String = ""
    }

    /**
     * 相册相片
     * @property picId String 相片Id
     * @property height Long 高
     * @property width Long 宽
     * @property imgUrl String 地址
     * @property size Long 文件大小
     * @property createTime String 创建时间
     */
    @JsonClass(generateAdapter = true)
    class PhotoIM : INoProguard
    {
        var picId: String = ""

        // Height, width and size stay 0 when the JSON omits them.
        var height: Long = 0

        var width: Long = 0

        var imgUrl: String = ""

        var size: Long = 0

        var createTime: String = ""
    }

}
