/*
 * Logs publish engine errors to Timber at error level under the provider's log tag, formatted as
 * tag-msg.
 */
package unnamed

import timber.log.Timber

class TimberLogger(provider: PublishProvider) :
    PublishEngineErrorLogger(provider) {
    private val provider: PublishProvider = provider
    override fun logMessage(tag: String, msg: String) {
        val st: PublishProvider = provider
        Timber.tag(st.getLogTag()).e("$tag-$msg")
    }
}
