package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

class HttpDiagnoser : AbstractAnalyzer() {
    companion object {
    }
    /**
     * Appends the ten most recent request records and the result of one live probe to
     * buffer, and sets httpSuccess (and exception on failure) on analyse when it is not null.
     */
    override suspend fun analyze(analyse: NetworkDiagnosis?): String {
        buffer.appendLine("--http信息诊断")
        val sb = StringBuffer()

        var suc = 0
        val records = NetworkDetector.monitor.getRecords()
        buffer.appendLine("最近请求的十条记录为：")
        var iterator = records.iterator()
        var num = 0
        while (iterator.hasNext()) {
            val next = iterator.next()
            // num is incremented before the check, so the eleventh record ends the loop and the
            // printed indexes run 0 to 9.
            if (num++ >= 10) {
                break
            }
            if (next.success) {
                suc++
            }
            buffer.appendLine("${num - 1}. $next")
            buffer.appendLine()
        }
        // The divisor is the number of records listed above, at most 10 and at least 1.
        buffer.appendLine("最近十条记录成功率为:${suc / minOf(num, 10).coerceAtLeast(1).toFloat() * 100}%")
        buffer.appendLine()

        try {
            // Connect, write and read each time out after 5 seconds, so a hung probe ends as an
            // IOException caught below.
            val client = OkHttpClient().newBuilder().writeTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS).build()
            val call = client.newCall(Request.Builder().url("https://interface3.service.example/healthstatus/detect")
                .get().tag(ApiRequest("")).build())
            val execute = call.execute()
            buffer.appendLine()
            buffer.appendLine("http探测请求成功，code:${execute.code},body:${execute.body?.string()}")
            analyse?.httpSuccess = true
        } catch (e: IOException) {
            e.printStackTrace()
            buffer.appendLine("$sb")
            buffer.appendLine()
            buffer.appendLine("http探测请求失败，error: ${e.javaClass.canonicalName},message: ${e.message}")
            analyse?.httpSuccess = false
            analyse?.exception = e
        }


        return buffer.toString()
    }
}
