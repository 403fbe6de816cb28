package unnamed

/**
 * aws日志上报配置
 */
data class AwsReportConfig(
    var filename: String? = "",
    val type: String? = "",
    val bucket: String? = "",
    val bizKey: String? = "",
    val antiTag: String? = "",
    val uploadId: String? = "",
)
