package unnamed

import com.netease.bae.user.i.Session

class RecallReplyPrefs(
    private val multiProcess: Boolean = true,
    private val spFileName: String = "recallReply"
) : PreferenceStore2() {

    private var shown = true

    override fun isGlobal(): Boolean {
        return multiProcess
    }

    override fun getPreferenceName(): String {
        return spFileName
    }

    /**
     * The key is per user: user 42 reads "42_show". An unset value reads as true.
     */
    fun isShown() = get(Session.userId.toString() + "_show", true)

    /**
     * Also copies the value into shown before writing.
     */
    fun setShown(value: Boolean) {
        set(Session.userId.toString() + "_show", value.also { shown = it })
    }

}
