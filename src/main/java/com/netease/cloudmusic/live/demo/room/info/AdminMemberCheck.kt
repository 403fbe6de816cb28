/*
 * Reports whether the detail's own profile user appears in its admin records, for use as a mapping
 * function over user details.
 */
package com.netease.cloudmusic.live.demo.room.info

import androidx.arch.core.util.Function

import com.netease.cloudmusic.live.demo.room.onlineList.FamilyMemberDTO

class AdminMemberCheck : Function<UserDetail, Boolean> {
    override fun apply(input: UserDetail): Boolean {
        val userId = input.profile.userId
        if (input.admin == null || input.admin?.records == null || input.admin?.records?.isEmpty() == true) {
            return false
        }
        // Any non-null match gives true, whatever its other fields hold.
        val matched = input.admin?.records?.firstOrNull { obj: FamilyMemberDTO? ->
            obj?.userId == userId
        }
        return matched != null
    }
}
