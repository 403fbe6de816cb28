/*
 * Holds the fields of a type-18 share card and turns them into JSON through the inherited moshi
 * instance.
 */
package com.netease.bae.message.impl.message

import com.netease.live.im.attachment.SingleAttachment

//通用卡片分享type=18
class NormalShareAttachment : SingleAttachment() {
    //图标
    var icon: String = ""

    //标题
    var mainText: String = ""

    //按钮名称
    var buttonText: String = ""

    //跳转链接
    var buttonUrl: String = ""

    //提示话术
    var tip: String = ""

    /**
     * After Moshi writes the JSON, each single quote is doubled, so it's becomes it''s.
     */
    override fun toJson(): String  = moshi.adapter(NormalShareAttachment::class.java)
        .toJson(this).replace("'", "''")
}
