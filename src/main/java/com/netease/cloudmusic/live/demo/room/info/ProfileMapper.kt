/*
 * Extracts the profile from a user detail, for use as a LiveData mapping function.
 */
package com.netease.cloudmusic.live.demo.room.info

import androidx.arch.core.util.Function

import com.netease.bae.user.i.meta.Profile

class ProfileMapper : Function<UserDetail, Profile> {
    override fun apply(input: UserDetail): Profile {
        return input.profile
    }
}
