/*
 * Carries a Throwable's message and stack trace across a Parcel as plain strings, so the exception
 * object itself never has to be parcelable. `from` captures a live Throwable, and the Parcel
 * constructor rebuilds a copy on the receiving side from what writeToParcel wrote.
 */
package com.netease.cloudmusic.core.interprocess.bean

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmStatic

class ThrowableParcelable() : Parcelable {

    var message: String = ""
    var stackTrace: Array<String> = arrayOf()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThrowableParcelable> =
            object : Parcelable.Creator<ThrowableParcelable> {
                override fun createFromParcel(parcel: Parcel): ThrowableParcelable {
                    return ThrowableParcelable(parcel)
                }

                override fun newArray(size: Int): Array<ThrowableParcelable?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun from(throwable: Throwable): ThrowableParcelable {
            return ThrowableParcelable().apply {
                // A null message becomes "", so message is never null on either side.
                message = throwable.message ?: ""
                stackTrace =
                    throwable.stackTrace.map { it.toString() }.toTypedArray()
            }
        }
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Reads in the same order writeToParcel writes (message, then array); changing one order
     * without the other misreads the parcel.
     */
    fun readFromParcel(parcel: Parcel) {
        message = parcel.readString() ?: ""
        stackTrace =
            parcel.readArray(ThrowableParcelable::class.java.classLoader)
                ?.filterIsInstance<String>()?.toTypedArray()
                ?: emptyArray()
    }

    /**
     * With a null parcel nothing is written.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(message)
        parcel?.writeArray(stackTrace)
    }

    override fun describeContents(): Int {
        return 0
    }
}
