package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The id of the P2P session that the chat screen shows now; empty when none is open.
 */
class SessionIdHolder private constructor() {

    private val sessionId = MutableLiveData<String>()

    fun getSessionId(): MutableLiveData<String> = sessionId

    companion object {
        val instance by lazy { SessionIdHolder() }
    }
}
