package unnamed

class ChatroomOnlineBiLog(
    key: String
) : StatisticLogger(TAG, key) {
    /** putParam in the chained form the room operators use. */
    fun put(name: String, value: Any?): ChatroomOnlineBiLog {
        putParam(name, value)
        return this
    }

    /** Logs the event with the parameters put so far. */
    fun send() = logEvent()

    companion object {
        /**
         * Fixed tag shared by every instance; only the key varies.
         */
        const val TAG = "chatroom_online_bi"
    }
}
