package unnamed

/**
 * What CrashReporter reads from one xCrash tombstone file: the header fields, the stack of the
 * crashed thread, and what it adds while reporting (size, large flag, uploaded file URL).
 */
class CrashInfo {
    var type: String = ""
    var message: String = ""
    var stackTrace: String = ""
    var anrStack: String = ""
    var javaStack: String = ""
    var nativeBacktrace: String = ""
    var nativeFaultAddr: String = ""
    var startTime: String = ""
    var crashTime: String = ""
    var appId: String = ""
    var appVersion: String = ""
    var rooted: String = ""
    var apiLevel: String = ""
    var osVersion: String = ""
    var abi: String = ""
    var process: String = ""
    var foreground: String = "unknown"
    var size: Long = 0
    var large: Boolean = false
    var resource: String? = null
}
