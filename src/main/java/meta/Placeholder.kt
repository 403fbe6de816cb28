/*
 * Serializable holder for a placeholder's text, styling and link data, mapped to JSON by
 * PlaceholderJsonAdapter.
 */
package meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import unnamed.LinkClickListener
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Placeholder : INoProguard, Serializable {
    companion object {
        const val TYPE_COLOR = "COLOR"
        const val TYPE_URL = "URL"
    }

    var color: String? = null
    var isUnderLine: Boolean = false

    @Transient
    var linkClick: LinkClickListener? = null
    var params: String? = null
    var text: String? = null
    var type: String? = null
    var url: String? = null
    /**
     * Copies color at construction, when color is still null, so value starts null and does not
     * follow later color changes.
     */
    var value: String? = color
}
