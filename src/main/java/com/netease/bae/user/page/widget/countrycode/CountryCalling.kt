/*
 * Holds one country's calling code, its two-letter country code and a map from locale country to
 * display name, and carries all three through Android parcels. The parcel constructor reads the
 * fields in the order writeToParcel writes them: int, string, map. currentCountry picks the name
 * for the device's default locale country, falls back to the "US" entry, and ends at an empty
 * string.
 */
package com.netease.bae.user.page.widget.countrycode

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.netease.cloudmusic.INoProguard
import java.util.Locale

@StabilityInferred(parameters = 0)
data class CountryCalling(val code: Int, val countryCode: String, val names: Map<String, String>) : Parcelable,
    INoProguard {

    /**
     * As a Parcelable.Creator, this companion rebuilds instances through the parcel constructor,
     * and it also supplies two ready-made entries.
     */
    companion object CREATOR : Parcelable.Creator<CountryCalling> {

        override fun createFromParcel(parcel: Parcel): CountryCalling {
            return CountryCalling(parcel)
        }

        override fun newArray(size: Int): Array<CountryCalling?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun ID() = CountryCalling(
            62, "ID", mapOf(
                "CN" to "印度尼西亚",
                "ID" to "Indonesia",
                "US" to "Indonesia"
            )
        )

        @JvmStatic
        fun USA() = CountryCalling(
            1, "US", mapOf(
                "CN" to "美国",
                "US" to "America"
            )
        )
    }

    /**
     * The reads must stay in step with writeToParcel: code, then countryCode, then names. A null
     * string read back becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readHashMap(null) as HashMap<String, String>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(code)
        writeString(countryCode)
        writeMap(names)
    }

    override fun describeContents() = 0

    val currentCountry: String
        get() = names[Locale.getDefault().country] ?: names["US"] ?: ""

    /**
     * Taken from the "US" name, so for USA() this is 'A'. Entries without a "US" name get 'A' too.
     */
    val letter: Char
        get() = names["US"]?.first() ?: 'A'

    /**
     * For example, USA() gives "US+1" and ID() gives "ID+62".
     */
    fun show() = "${countryCode}+${code}"

    /**
     * Same code without the country prefix: ID() gives "+62".
     */
    fun  showAreaCode() = "+${code}"
}
