/*
 * Share target that puts the content's webpage URL into the intent as plain text.
 */
package unnamed

import android.content.Intent

/**
 * 普通的分享到其他渠道，主要是文本信息
 */
class TextShareTarget(packageName: String) : ShareTarget(packageName) {
    override fun prepareIntent(intent: Intent, content: ShareContent2) {
        intent.putExtra(Intent.EXTRA_TEXT, content.webpageUrl)
        intent.setType("text/plain")
    }

}
