/*
 * Stores a per-user shown flag in the preference file, keyed by the session user id; isGlobal and
 * simpleConfig report the constructor's settings.
 */
package unnamed

import com.netease.bae.user.i.Session

class RecallReplyPrefs(
    private val multiProcess: Boolean = true,
    private val spFileName: String = "recallReply"
) : PreferenceStore2(spFileName, multiProcess) {

    private var shown = true

    override val isGlobal: Boolean get() {
        return multiProcess
    }

    override val simpleConfig: String get() {
        return spFileName
    }

    /**
     * The key is the user id plus "_show", e.g. user 42 uses "42_show", and the flag defaults to
     * true.
     */
    fun isShown() = get(Session.userId.toString() + "_show", true)

    fun setShown(value: Boolean) {
        set(Session.userId.toString() + "_show", value.also { shown = it })
    }

}
