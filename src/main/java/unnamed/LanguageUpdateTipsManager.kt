package unnamed

import androidx.fragment.app.FragmentActivity

object LanguageUpdateTipsManager {

    /**
     * Tells the user of a language update with its texts (LanguageUpdateText). Nothing in the app
     * supplies such texts, so there is nothing to show.
     */
    @Suppress("UNUSED_PARAMETER")
    fun check(activity: FragmentActivity) {
    }
}
