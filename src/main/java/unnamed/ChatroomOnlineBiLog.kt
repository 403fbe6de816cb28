package unnamed

class ChatroomOnlineBiLog(
    key: String
) : StatisticLogger(TAG, key) {
    companion object {
        /**
         * Fixed tag shared by every instance; only the key varies.
         */
        const val TAG = "chatroom_online_bi"
    }
}
