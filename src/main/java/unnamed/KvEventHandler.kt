package unnamed

/**
 * The key-value store's callbacks, registered with MMKV.registerHandler: what to do with a file
 * whose check sum or length is wrong, and whether its log lines come here instead of the system log.
 */
interface KvEventHandler {
    fun onCrcCheckFail(mmapID: String?): OnErrorStrategy

    fun onFileLengthError(mmapID: String?): OnErrorStrategy

    fun wantLogRedirect(): Boolean

    fun onLog(level: LogLevel?, file: String?, line: Int, func: String?, message: String?)
}
