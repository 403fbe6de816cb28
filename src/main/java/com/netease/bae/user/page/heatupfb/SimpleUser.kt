/*
 * Parcelable user summary that can go into a Bundle, as the dialog's argument list does.
 * writeToParcel and the Parcel constructor must use the same order (userId, nickname,
 * avatarImgUrl), or the values land in the wrong fields.
 */
package com.netease.bae.user.page.heatupfb

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SimpleUser(
    val userId: String?,
    val nickname: String?,
    val avatarImgUrl: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(nickname)
        parcel.writeString(avatarImgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it as the creator that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<SimpleUser> {
        override fun createFromParcel(parcel: Parcel): SimpleUser {
            return SimpleUser(parcel)
        }

        override fun newArray(size: Int): Array<SimpleUser?> {
            return arrayOfNulls(size)
        }
    }

}
