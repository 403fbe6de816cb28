package unnamed

import com.netease.bae.user.i.Session

/**
 * Whether the recall reply-topic guide may still show for the current user: true until the guide
 * has timed out once.
 */
class RecallReplyGuidePreference(
    spFileName: String = "recallReplyGuide",
    multiProcess: Boolean = true
) : PreferenceStore2(spFileName, multiProcess) {

    var shown: Boolean by Preference(listOf("recallReplyGuide", Session.userId).joinToString("_"), true)
}
