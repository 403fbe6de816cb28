package unnamed

class UrlSource2(private val url: String) : VideoMetaData {

    /**
     * Nothing in this class sets ready, so isReady() always returns false.
     */
    private var ready = false
    override fun pop(): KeyValuePair<Int, Int>? {
        return null
    }

    override fun sourceType(): Int {
        return 1
    }

    override fun getCodec(): String? {
        return url
    }

    override fun isReady(): Boolean {
        return ready
    }

    override fun clear() {
    }
}
