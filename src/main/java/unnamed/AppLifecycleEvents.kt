package unnamed

/**
 * Utility class for creating app lifecycle event messages.
 * Provides methods to generate enterBackground and enterForeground events.
 */
class AppLifecycleEvents {
    /**
     * JvmStatic lets Java callers use AppLifecycleEvents.enterBackgroundEvent() without going
     * through Companion.
     */
    companion object {
        /**
         * Creates an enterBackground event message
         */
        @JvmStatic
        fun enterBackgroundEvent(): NativeRpcMessage {
            // Both events use the "app" target with an empty payload; only the event name differs.
            return NativeRpcMessage.createEventNoObject(
                "app",
                "enterBackground",
                ""
            )
        }

        /**
         * Creates an enterForeground event message
         */
        @JvmStatic
        fun enterForegroundEvent(): NativeRpcMessage {
            return NativeRpcMessage.createEventNoObject(
                "app",
                "enterForeground",
                ""
            )
        }
    }
}
