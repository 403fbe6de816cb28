/*
 * Runs the registered analyzers one after another in a coroutine on the IO dispatcher. It builds a
 * text report headed by the user id and the request source, then hands the report to the callback
 * on the main thread. All analyzers share one NetworkDiagnosis, whose diagnose() result is passed
 * on only when every analyzer succeeds. Analyzers must be added with addDiagnose before start, and
 * stop cancels the latest job.
 */
package com.netease.cloudmusic.network.deteck.diagnose

import com.netease.cloudmusic.core.ISession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AbstractAnalyzer
import unnamed.IoDispatcher
import unnamed.NetworkDiagnosis
import unnamed.NetworkSignalHelper
import unnamed.ServiceFacade
import unnamed.createScope

class NetworkDiagnoseController {

    private var job: Job? = null

    fun start(callback: ResultCallback, refer: String) {
        val builder = StringBuilder()
        // Each call replaces job, so stop cancels only the most recent run.
        job = createScope(IoDispatcher.io()).launch {
            val analyse = NetworkDiagnosis()
            var error: Exception? = null
            try {
                builder.append("=============网络诊断===============")
                builder.appendLine()
                val desc = when (refer) {
                    "refer_detect" -> "网络探测"
                    "refer_diagnose" -> "客服诊断"
                    else -> "未知"
                }
                builder.append("userid：${ServiceFacade.getService(ISession::class.java)?.strUserId} 来源：$desc")
                builder.appendLine()
                builder.append("==================================")
                builder.appendLine()
                // An exception from any analyzer skips the remaining analyzers and goes to the
                // catch block.
                diagnoses.forEach {
                    builder.append(it.analyze(analyse))
                    builder.append("==================================")
                    builder.appendLine()
                }
            } catch (e: Exception) {
                error = e
                withContext(Dispatchers.Main) {
                    builder.append("诊断异常:" + e.message)
                    builder.appendLine()
                    // On failure the callback gets the partial report plus the error message, with
                    // a null diagnose value.
                    callback.onResult(builder.toString(), null)
                }
                e.printStackTrace()
            } finally {
                // A failed diagnosis has already delivered its result from the catch block
                if (error == null) {
                    // On success the full text is reported before it is delivered together with
                    // the diagnose() result.
                    NetworkSignalHelper.reportActive("NetworkDetect", "diagnose", builder.toString())
                    withContext(Dispatchers.Main) {
                        callback.onResult(builder.toString(), analyse.diagnose())
                    }
                }
            }
        }
    }

    fun addDiagnose(diagnose: AbstractAnalyzer) {
        diagnoses.add(diagnose)
    }

    fun stop() {
        job?.cancel()
    }

    private val diagnoses = mutableListOf<AbstractAnalyzer>()

    companion object

    interface ResultCallback {
        fun onResult(detail: String?, diagnose: String?)
    }
}
