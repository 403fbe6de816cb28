/*
 * Holds one friend room entry for a list. Every property is nullable and defaults to null, and all
 * except wheelStatus are mutable. The annotation has Moshi use FriendRoomItemJsonAdapter for it.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * Because every parameter has a default, a payload missing any key still reads, with that property
 * left null.
 */
@JsonClass(generateAdapter = true)
data class FriendRoomItem(
    /**
     * 用户昵称
     */
   var name:String?=null,
    var type:String?=null,
    /**
     * 用户性别
     */
   var gender:Int?=null,
    /**
     * 用户头像URL
     */
   var avatarImgUrl:String?=null,
    /**
     * 房间号
     */
   var liveRoomNo:Long?=null,
    /**
     * 用户年龄
     */
   var age:Int?=null,
    /**
     * 进房时间
     */
   var enterRoomTime:Long?=null,
    /**
     * 是否在线
     */
   var online:Boolean?=null,
    /**
     * 推荐类型
     */
   var rcmdType:String?=null,
    /**
     * 用户ID
     */
   var userId:String?=null,
    /**
     * 位置数量
     */
    var numOfPos:Int?=null,
    /**
     * 直播间火箭状态
     */
    var rocketStatus:Int?=null,
    var rocketIcon:String?=null,

    val wheelStatus:Int? = null
):INoProguard
