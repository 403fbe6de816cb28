/*
 * Supplies BasePreference with a preferences file name and turns on its multi-process flag.
 */
package unnamed

import com.netease.cloudmusic.utils.sp.BasePreference

class BaePreference : BasePreference() {
    override val spFileName: String
        get() = "com.netease.bae.preferences"

    override val multiProcess: Boolean
        get() = true
}
