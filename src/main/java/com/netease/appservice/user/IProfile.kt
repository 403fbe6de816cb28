/*
 * Declares how to read the current user's id and region.
 */
package com.netease.appservice.user

import com.netease.cloudmusic.INoProguard

interface IProfile : INoProguard {

    fun mineUserId(): String

    fun mineRegion(): String
}
