/*
 * Serializable text settings tied to a style; enabled, prefix and suffix are readable but set only
 * internally.
 */
package unnamed

import java.io.Serializable

class StyledText(val style: BaseStyle) : Serializable {
    var enabled = false
        private set
    private var title: String = ""
    private var subtitle //副标题
            : String = ""

    var prefix: String = ""
        private set
    var suffix: String = ""
        private set
}
