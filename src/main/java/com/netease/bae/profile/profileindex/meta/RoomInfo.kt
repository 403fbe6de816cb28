/*
 * Pairs a live room number with an integer room type.
 */
package com.netease.bae.profile.profileindex.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class RoomInfo(val liveRoomNo: Long,
                    val roomType: Int
): AbsModel()
