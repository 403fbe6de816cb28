package unnamed

/**
 * Reports what went wrong while the custom config was synced with the server.
 */
object CustomConfigReporter {

    fun reportFetchFailed(appKey: String, url: String, code: Int?, message: String?) {
        ReportFacade.logActive("custom_config_fetch_failed", 1.0, "warn",
            "appKey", appKey, "url", url, "code", code ?: -1, "message", message ?: "")
    }

    fun reportChecksumMismatch(appKey: String, url: String, actual: String, expected: String) {
        ReportFacade.logActive("custom_config_checksum_mismatch", 1.0, "warn",
            "appKey", appKey, "url", url, "actual", actual, "expected", expected)
    }

    /**
     * A config the server announced that this client does not download: the server's and the
     * client's config info, the request and its cookie.
     */
    fun report(appKey: String, remoteInfo: String, localInfo: String, url: String, cookie: String?) {
        ReportFacade.logActive("custom_config_not_applied", 1.0, "info",
            "appKey", appKey, "remote", remoteInfo, "local", localInfo, "url", url, "cookie", cookie ?: "")
    }
}
