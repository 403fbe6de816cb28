package com.netease.cloudmusic.live.demo.follow

import com.netease.cloudmusic.INoProguard

/**
 * The business info sent with a follow or unfollow made from a party room's header, as JSON: the
 * room it was made in.
 */
class LiveRoomBizInfo(val liveRoomNo: Long) : INoProguard
