package unnamed

import com.netease.cloudmusic.utils.sp.BasePreference

class BaePreference : BasePreference() {
    override fun getSpFileName(): String {
        return "com.netease.bae.preferences"
    }

    /**
     * Tells BasePreference that this file is shared across processes.
     */
    override fun getMultiProcess(): Boolean {
        return true
    }
}
