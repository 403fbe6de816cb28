package unnamed

import meta.Request

/**
 * Reports a connected call's start and its end with the seconds it lasted.
 */
class CallReporter {

    private var request: Request? = null
    private var startTime = 0L

    fun onCallStart(request: Request) {
        this.request = request
        startTime = System.currentTimeMillis()
        VChatLogger.log("[report][start], channel=${request.channel}, supplier=${request.supplier}, " +
                "type=${request.type}, target=${request.targetUid}")
    }

    /**
     * Does nothing when no call was started; otherwise reports once and forgets the call.
     */
    fun onCallEnd() {
        val current = request ?: return
        val seconds = (System.currentTimeMillis() - startTime) / 1000
        VChatLogger.log("[report][end], channel=${current.channel}, supplier=${current.supplier}, " +
                "type=${current.type}, target=${current.targetUid}, duration=$seconds")
        request = null
        startTime = 0L
    }
}
