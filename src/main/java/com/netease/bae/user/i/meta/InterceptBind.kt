/*
 * Holds the data shown in a bind prompt. Moshi reads it through a generated adapter, and it can be
 * passed along as Serializable. userId, type, msg and canSkip are required and read-only, while
 * title, source, bonusInfo and bindType are mutable and have defaults.
 */
package com.netease.bae.user.i.meta

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class InterceptBind(
    val userId: String,
    val type: String,
    val msg: String,
    val canSkip: Boolean,
    var title: String = "",//弹窗标题
    var source: Int = -1,//-1未知，1登陆强制绑定 2弱触发 3强触发
    var bonusInfo: String = "", //获得的道具信息 金币 魅力值或道具

    var bindType: String = Bind_Init,//弹窗类型
    ): Serializable {

    /**
     * The Bind_ constants are the values used for bindType, with Bind_Init as its default, and the
     * Source_ constants match the codes noted on source.
     */
    companion object{

        const val Bind_Init = "bindInit"
        const val Bind_Gift_Sent = "bindGiftSent"//送礼后的绑定，魅力值弹窗
        const val Bind_Gift_Get = "bindGiftGet"//收礼后的绑定，魅力值弹窗
        const val Bind_Done = "bindDone"//已经被绑定的弹窗


        const val Source_Unknow = -1 // 未知
        const val Source_Login_Bind = 1 //登陆强绑
        const val Source_Weak = 2 // 弱触发
        const val Source_Strong = 3 // 强触发

        const val LEVEL_UP = "level_up"
        const val CREDIT_CHANGE = "credit_change"
        const val RECHARGE = "recharge"
        const val RECHARGE_AGAIN = "recharge_again"
        const val INTIMACY = "intimacy"
    }
}
