package unnamed

import android.content.Intent

/**
 * Shares a link to another app: the page URL as plain text, with the title as its subject.
 */
class DefaultShareTarget(packageName: String) : ShareTarget(packageName) {

    override fun prepareIntent(intent: Intent, content: ShareContent2) {
        intent.putExtra(Intent.EXTRA_SUBJECT, content.title)
        intent.putExtra(Intent.EXTRA_TEXT, content.webpageUrl)
        intent.setType("text/plain")
    }
}
