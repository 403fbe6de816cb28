/*
 * Holds one piece of rich text with its styling, a link and an optional profile. Moshi generates
 * its adapter from the annotation, and type takes one of the companion constants.
 */
package meta

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Word(
    val index: String,
    val type: Int,
    val content: String,
    val color: String,
    val underline: Boolean,
    val bold: Boolean,
    val url: String,
    val profile: Profile?
) : KAbsModel() {
    /**
     * Values expected in the type property.
     */
    companion object {
        const val WORD_TYPE_TEXT = 1
        const val WORD_TYPE_AT = 2
        const val WORD_TYPE_IMAGE = 3
    }
}
