/*
 * A parcelable wrapper around an int index, used as a key that can be saved to and restored from a
 * Parcel. writeToParcel and createFromParcel must stay in step, writing and reading one Int.
 */
package com.netease.cloudmusic.live.compose.paging

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
internal data class PagingPlaceholderKey(private val index: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        // Returns 0 because only an Int is written, with no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PagingPlaceholderKey> =
            object : Parcelable.Creator<PagingPlaceholderKey> {
                override fun createFromParcel(parcel: Parcel): PagingPlaceholderKey {
                    return PagingPlaceholderKey(parcel.readInt())
                }

                override fun newArray(size: Int): Array<PagingPlaceholderKey?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
