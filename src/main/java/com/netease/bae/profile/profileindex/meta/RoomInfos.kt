/*
 * Wraps a list of RoomInfo entries in one model.
 */
package com.netease.bae.profile.profileindex.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class RoomInfos(val rooms: List<RoomInfo>): AbsModel()
