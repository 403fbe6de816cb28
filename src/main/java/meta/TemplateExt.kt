/*
 * Three nullable properties, each null until set, in a serializable bean.
 */
package meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

class TemplateExt : INoProguard, Serializable {
    var credit: Float? = null
    var promMatch: Boolean? = null
    var type: String? = null
}
