/*
 * Stores a per-user flag in the uncoverGuide preference file that records whether the guide has
 * been shown.
 */
package unnamed

import com.netease.bae.user.i.Session

class UncoverGuidePreference(private val spFileName: String = "uncoverGuide", private val multiProcess: Boolean = true) : PreferenceStore2(spFileName, multiProcess) {
    /**
     * The key is uncoverGuide_ followed by the user id read when this object is constructed.
     */
    private val shownKey: String = listOf("uncoverGuide", Session.userId).joinToString("_")
    private var shown = true
    fun setShown(x: Boolean) {
        shown = x
        set(shownKey, shown)
    }

    /**
     * Reads the stored value rather than the shown field, and returns true when nothing is stored.
     */
    fun isShown(): Boolean {
        return get(shownKey, true)
    }
}
