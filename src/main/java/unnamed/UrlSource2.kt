/*
 * VideoMetaData built from a URL, which getCodec returns. pop returns null, sourceType is always
 * 1, clear does nothing, and isReady reports a private flag that starts false.
 */
package unnamed

class UrlSource2(private val url: String) : VideoMetaData {

    private var ready = false
    fun pop(): KeyValuePair<Int, Int>? {
        return null
    }

    fun sourceType(): Int {
        return 1
    }

    override fun getCodec(): String {
        return url
    }

    fun isReady(): Boolean {
        return ready
    }

    override fun clear() {
    }
}
