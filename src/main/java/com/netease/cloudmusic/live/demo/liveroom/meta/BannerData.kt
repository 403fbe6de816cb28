/*
 * Holds a nullable, mutable list of Banner items that is empty by default, and serves as both a
 * live-room and a family meta; @JvmOverloads adds a no-argument constructor for Java callers.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.live.demo.family.meta.FamilyMeta

import java.io.Serializable

data class BannerData @JvmOverloads constructor(val bannerList: MutableList<Banner>? = mutableListOf()) :
    LiveRoomMeta, Serializable, INoProguard,FamilyMeta
