/*
 * Immutable log record with seven fields, where mspm defaults to "NativeApplication" and
 * sampleRate to null.
 */
package unnamed

data class LogConfig2(
    val mspm: String = "NativeApplication",
    val type: String,
    val sampleName: String,
    val sampleRate: Double? = null,
    val dataSource: String,
    val dataType: String,
    val dataBody: String,
) {
    /**
     * The text starts with "LogConfig", not the class name.
     */
    override fun toString(): String =
        "LogConfig(mspm=$mspm, type=$type, sampleName=$sampleName, sampleRate=$sampleRate, dataSource=$dataSource, dataType=$dataType, dataBody=$dataBody)"
}
