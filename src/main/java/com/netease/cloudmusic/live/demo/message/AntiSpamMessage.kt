/*
 * Chat message with code 11430 that carries display and scene codes, an optional room number, tips
 * text and a key read from the JSON name "key"; the companion lists the known display, scene and
 * status values.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.squareup.moshi.Json

class AntiSpamMessage : BaseChatMessage(11430) {

    var displayType:Int = 0
    var sceneType:Int = 0
    var liveRoomNo: Long? = 0L
    @Json(name = "key")
    var mKey:String = ""
    var tips:String = ""


    companion object{
        // 展示类型
        const val DISPLAY_MESSAGE = 1 // 仅发小黑条提示
        const val DISPLAY_TOAST = 2 // 仅toast弹窗
        const val DISPLAY_MESSAGE_AND_TOAST = 3 // 同时展示小黑条和toast弹窗
        const val DISPLAY_VIEW = 4 // 屏蔽界面展示
        // 场景分类
        const val SCENE_DOWN_MIC = 1 // 自动掐麦事件
        const val SCENE_CLOSE_STREAM = 2 // 自动断流事件
        // mute状态
        const val WARNING = 3 // 警告状态
        const val CANCEL_WARNING = 4 // 取消警告状态
        const val FORZEN = 5 // 冻结状态
    }
}
