package unnamed

/**
 * The load times of one web page, as its host records them: when the host was made, when the page
 * started and finished loading and when its DOM was ready, and the mini-program session it runs
 * in. A time never recorded stays -1.
 */
class DataSource6(val identifier: String) {
    var initTime: Long = -1
    var startLoadTime: Long = -1
    var finishLoadTime: Long = -1
    var domReady: Long = -1

    private var sessionId: String = ""
    private var mpSessionId: String = ""
    private var mp: Boolean = false
    private var index: Int = 0
    private var createStartTime: Long = -1
    private var createEndTime: Long = -1
    private var fetchMpInfoStartTime: Long = -1
    private var fetchMpInfoEndTime: Long = -1
    private var loadMpResStartTime: Long = -1
    private var loadMpResEndTime: Long = -1

    fun setDomReadyTime(time: Long) {
        domReady = time
    }

    fun setLoadTime(time: Long) {
        finishLoadTime = time
    }

    /** Ready once the page has finished loading. */
    fun isReady(): Boolean = finishLoadTime > 0

    fun getSessionId(): String = sessionId
    fun getMpSessionId(): String = mpSessionId
    fun isMp(): Boolean = mp
    fun getIndex(): Int = index
    fun getCreateStartTime(): Long = createStartTime
    fun getCreateEndTime(): Long = createEndTime
    fun getFetchMpInfoStartTime(): Long = fetchMpInfoStartTime
    fun getFetchMpInfoEndTime(): Long = fetchMpInfoEndTime
    fun getLoadMpResStartTime(): Long = loadMpResStartTime
    fun getLoadMpResEndTime(): Long = loadMpResEndTime
}
