/*
 * Models one home-screen entry card read from JSON and turns its raw type string into an integer
 * code. Most derived values depend on that code: entryType is recomputed on each read, and
 * defaultTitle, background and isValid switch on it, so an unmatched type (-1) falls to each
 * switch's fallback. Properties outside the primary constructor are assigned after construction.
 * Companion helpers map codes back to type strings and to header drawables.
 */
package com.netease.bae.home.impl.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.netease.bae.user.i.meta.Identity
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import unnamed.AppStringResIds
import unnamed.DrawableResourceIds2
import unnamed.EntryType
import unnamed.PicMode
import unnamed.getDrawable

@JsonClass(generateAdapter = true)
data class HomeEntry(var type: String?, var title: String? = null,
                     var text: String? = null,
                     var suggestImages: List<String>? = null,
                     var icon: String? = null,
                     var mode: Int = 0) : KAbsModel() {

    /**
     * Fallback image used when no icon is supplied, picked by entryType. The limited flag chooses
     * between two tables, and codes not listed there, such as TYPE_SIGNAL or -1, give an empty
     * string.
     */
    private fun localIcon(): String {
        if(limited) {
            return when(entryType) {
                TYPE_AUDIO -> {
                    "https://cdn.example/home/audio.webp"
                }
                TYPE_VIDEO -> {
                    "https://cdn.example/home/video.webp"
                }
                TYPE_COIN, TYPE_POINT -> {
                    "https://cdn.example/home/coin.webp"
                }
                TYPE_ROOM -> {
                    "https://cdn.example/home/room.webp"
                }
                TYPE_CHAT -> {
                    "https://cdn.example/home/chat.webp"
                }
                TYPE_PRIVACYROOM -> {
                    "https://cdn.example/home/privacy_room.webp"
                }
                else -> {
                    ""
                }
            }
        }else {
            return when(entryType) {
                TYPE_AUDIO -> {
                    "https://cdn.example/home/audio.webp"
                }
                TYPE_VIDEO -> {
                    "https://cdn.example/home/video.webp"
                }
                TYPE_COIN, TYPE_POINT -> {
                    "https://cdn.example/home/coin.webp"
                }
                TYPE_ROOM -> {
                    "https://cdn.example/home/room.webp"
                }
                TYPE_CHAT -> {
                    "https://cdn.example/home/chat.webp"
                }
                TYPE_PRIVACYROOM -> {
                    "https://cdn.example/home/privacy_room.webp"
                }
                else -> {
                    ""
                }
            }
        }
    }
    var bubbleText: String? = null
    var ext: Identity? = null
    //bubbleText/ext/index/limited 不在主构造器中，不参与 equals/hashCode 比较
    var index: Int = 0
    /**
     * Chooses the branch in localIcon.
     */
    var limited: Boolean = false

    /**
     * Items match on the type string alone, so two entries with the same type but different titles
     * count as the same list item.
     */
    override fun areItemsTheSame(o: Any): Boolean {
        return if (o is HomeEntry) {
            o.type == type
        } else o == this
    }

    override fun areContentsTheSame(compareTo: Any): Boolean {
        return super.areContentsTheSame(compareTo)
    }


    /**
     * Non-empty only in RECOMMEND mode with at least three images. For example, 2 images yield an
     * empty list and 4 yield all 4. The size check guarantees that suggestImages is non-null
     * before the !! runs.
     */
    val bannerAvatars: List<String>
        get() = if(mode == PicMode.RECOMMEND.value && (suggestImages?.size ?: 0) >= 3) { suggestImages!! } else emptyList()

    /**
     * A null or empty title is replaced by a localized label chosen by entryType. TYPE_SIGNAL and
     * unmatched codes get common_networkErrorShort. The string is resolved again on every read.
     */
    val defaultTitle: String
        get() = if (TextUtils.isEmpty(title)) {
            ApplicationWrapper.getApplication().getString(when(entryType) {
                TYPE_AUDIO -> AppStringResIds.match_voiceMatch
                TYPE_VIDEO -> AppStringResIds.match_videoMatch
                TYPE_ROOM -> AppStringResIds.common_partyEntry
                TYPE_POINT -> AppStringResIds.common_pointTask
                TYPE_COIN -> AppStringResIds.common_earnCoins
                TYPE_CHAT -> AppStringResIds.message_maskMatch
                TYPE_PRIVACYROOM -> AppStringResIds.match_crush
                else -> AppStringResIds.common_networkErrorShort
            })
        } else {
            title!!
        }

    /**
     * A non-empty icon wins; otherwise localIcon decides, and its result may itself be empty.
     */
    val background: String
        get() = if (TextUtils.isEmpty(icon)) localIcon() else icon!!

    /**
     * False exactly when entryType yields -1, for example for a null type or a string not matched
     * below.
     */
    fun isValid(): Boolean = entryType != TYPE_UNSUPPORTED

    /**
     * Checked from top to bottom against EntryType values; a null or unmatched type gives -1.
     * EntryType.MASK is not among the checks, so this getter never returns TYPE_MASK.
     */
    val entryType: Int
        get() = if (type == EntryType.ROOM.value) TYPE_ROOM else if (type == EntryType.VOICE_MATCH.value) TYPE_AUDIO
        else if (type == EntryType.VIDEO_MATCH.value) TYPE_VIDEO else if (type == EntryType.CHAT_MATCH.value)
            TYPE_CHAT else if (type == EntryType.TASK.value) TYPE_COIN else if (type == EntryType.POINT.value) TYPE_POINT
        else if (type == EntryType.SIGNAL.value) TYPE_SIGNAL
        else if (type == EntryType.SECRETROOM.value) TYPE_PRIVACYROOM else -1

    companion object {

        const val TYPE_UNSUPPORTED = -1
        const val TYPE_AUDIO = 1
        const val TYPE_VIDEO = 2
        const val TYPE_COIN = 3
        const val TYPE_POINT = 4
        const val TYPE_ROOM = 5
        const val TYPE_SIGNAL = 6
        const val TYPE_MASK = 7
        const val TYPE_CHAT = 8
        const val TYPE_PRIVACYROOM = 9

        /**
         * A null or unlisted code falls back to bg_home_top_1, as TYPE_MASK does, and the !!
         * throws if the drawable lookup returns null.
         */
        fun getTopBackground(context: Context, type: Int?): Drawable {

            return context.getDrawable(when (type) {
                TYPE_ROOM -> DrawableResourceIds2.bg_home_top_2
                TYPE_AUDIO -> DrawableResourceIds2.bg_home_top_3
                TYPE_VIDEO -> DrawableResourceIds2.bg_home_top_5
                TYPE_CHAT -> DrawableResourceIds2.bg_home_top_1
                TYPE_COIN, TYPE_POINT -> DrawableResourceIds2.bg_home_top_4
                TYPE_MASK -> DrawableResourceIds2.bg_home_top_1
                TYPE_PRIVACYROOM -> DrawableResourceIds2.bg_home_top_6
                else -> DrawableResourceIds2.bg_home_top_1
            })!!
        }

        /**
         * Maps a code back to its type string while every other property keeps its default. Any
         * unlisted code, including TYPE_UNSUPPORTED, becomes the SIGNAL type string.
         */
        fun create(type: Int): HomeEntry {
            return HomeEntry(
                    when (type) {
                        TYPE_ROOM -> EntryType.ROOM.value
                        TYPE_AUDIO -> EntryType.VOICE_MATCH.value
                        TYPE_VIDEO -> EntryType.VIDEO_MATCH.value
                        TYPE_CHAT -> EntryType.CHAT_MATCH.value
                        TYPE_COIN -> EntryType.TASK.value
                        TYPE_POINT -> EntryType.POINT.value
                        TYPE_MASK -> EntryType.MASK.value
                        TYPE_PRIVACYROOM -> EntryType.SECRETROOM.value
                        else -> EntryType.SIGNAL.value
                    }
            )
        }
    }
}
