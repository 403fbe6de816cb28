/*
 * Chains login stages through next and previous links. process makes sure the shared maps exist
 * and then runs the stage. On success, a stage passes its result and the same contextData and
 * classData maps to the next stage, so all stages write into shared maps. The last stage adds
 * pipeline params and calls the final callback's onResult. Errors from any stage go to that same
 * final callback through onEvent or onEventWithValue, with the scene and a stack trace added. An
 * exception thrown while handing off to the next stage is reported with code -1.
 */
package com.netease.live.login.abroad.core

import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.CoroutineContextHolder
import unnamed.PipelineStage
import unnamed.RequestCallback3
import unnamed.ResultCallback4
import unnamed.StringResIds3
import unnamed.addPipelineParams
import unnamed.putPipelineParams

/**
 * One stage of a login pipeline. runTask turns IN into OUT. On success the result goes to the next
 * stage, or at the tail to the final callback.
 */
abstract class BaseLoginTask<IN : Any, OUT : Any>(private val scope: CoroutineContextHolder) :
    PipelineStage<IN, OUT> {

    /**
     * Holds the input of the latest run. It is set before onStart.
     */
    var param: IN? = null
    /**
     * Holds the output of a successful run. It is stored before onResult and before the next stage
     * starts.
     */
    var result: OUT? = null
    private var next: PipelineStage<*, *>? = null
    private var previous: PipelineStage<*, *>? = null
    /**
     * This string-keyed map is shared across the chain. It is handed over by the previous stage
     * through setParams, or created empty in process.
     */
    var contextData: MutableMap<String, Any>? = null
        private set
    var classData: MutableMap<Class<*>, Any>? = null
        private set
    final override fun setPrevious(previousStage: PipelineStage<*, *>?) {
        previous = previousStage
    }

    final override fun getPrevious(): PipelineStage<*, *>? {
        return previous
    }

    open fun onStart(input: IN) {

    }

    open fun onResult(input: IN, result: OUT) {

    }

    /**
     * tail starts as this stage, and chain moves it forward. A chain built from this stage
     * therefore appends stages in call order.
     */
    private var tail: PipelineStage<*, *> = this
    private var head: PipelineStage<*, *> = this

    override fun getKey(): String {
        return describe()
    }

    /**
     * Subclasses override describe to give getKey a stage-specific value.
     */
    open fun describe(): String = stageKey

    private val stageKey: String = ""

    final override fun setParams(params: MutableMap<String, Any>?) {
        contextData = params
    }

    final override fun setTypedParams(typedParams: MutableMap<Class<*>, Any>?) {
        classData = typedParams
    }

    /**
     * The maps are created only when null. Maps passed in by a previous stage are kept and shared,
     * not replaced.
     */
    override fun process(param: IN, callback: ResultCallback4<OUT>) {
        if (contextData == null) {
            contextData = HashMap()
        }
        if (classData == null) {
            classData = HashMap()
        }
        runWithCallback(param, callback)
    }

    // Links the given stage after the current tail of this pipeline.
    override fun chain(next: PipelineStage<*, *>): PipelineStage<Any, Any> {
        // For a.chain(b).chain(c), b gets previous a, a.next becomes b and tail becomes b. Then c
        // gets previous b and b.next becomes c. The return is always the first stage, so further
        // chain calls keep appending.
        next.setPrevious(tail)
        tail.setNext(next)
        tail = next
        return this as PipelineStage<Any, Any>
    }

    private fun runWithCallback(input: IN, callback: ResultCallback4<OUT>) {
        val innerCallback = object : RequestCallback3<OUT> {
            override fun success(result: OUT) {
                this@BaseLoginTask.result = result
                onResult(input, result)
                // The next stage receives this stage's output as its input.
                val next = getNext() as? PipelineStage<OUT, OUT>
                if (next != null) {
                    // Exceptions thrown synchronously while handing off to the next stage are
                    // caught here. They are reported as code -1, with the stack trace as the
                    // message.
                    val outcome = runCatching {
                        next.setParams(contextData)
                        next.setTypedParams(classData)
                        next.process(result, callback)
                    }
                    if (outcome.isFailure) {
                        val map = contextData ?: mutableMapOf()
                        map["exception"] = outcome.exceptionOrNull()?.stackTraceToString() ?: ""
                        log(
                            -1,
                            outcome.exceptionOrNull()?.stackTraceToString() ?: ApplicationWrapper.getInstance()
                                .getString(StringResIds3.account_login_failed_please_retry)
                        )
                    }
                } else {
                    // At the tail, pipeline params are added to the shared map before the final
                    // onResult receives it.
                    val params: MutableMap<String, Any> = contextData ?: mutableMapOf()
                    this@BaseLoginTask.putPipelineParams(params)
                    callback.onResult(result, params)
                }
            }

            // Reports through onEventWithValue and passes param along. When e is null, a new
            // Throwable supplies the current call stack.
            override fun logFormatted(code: Int, message: String, param: Any?, e: Throwable?) {
                val v = contextData ?: mutableMapOf()
                v["scene"] = getName()
                v["stackTrace"] = runCatching {
                    "message = $message" + "\nstacktrace = ${e?.stackTraceToString() ?: Throwable().stackTraceToString()}"
                }.getOrNull() ?: ""
                this@BaseLoginTask.addPipelineParams(v)
                callback.onEventWithValue(code, message, v, param)
            }

            // Adds the message as uiMessage along with the scene and stack trace, then reports
            // through onEvent.
            override fun logError(code: Int, message: String, e: Throwable?) {
                val v = contextData ?: mutableMapOf()
                v["uiMessage"] = message
                v["stackTrace"] = runCatching {
                    "message = $message" + "\nstacktrace = ${e?.stackTraceToString() ?: Throwable().stackTraceToString()}"
                }.getOrNull() ?: ""
                v["scene"] = getName()
                this@BaseLoginTask.addPipelineParams(v)
                callback.onEvent(code, message, v)
            }

            // A shortcut for logError that records the caller's stack through a new Throwable.
            override fun log(code: Int, message: String) {
                logError(code, message, Throwable())
            }
        }
        // param is stored and onStart runs before runTask, so both are in place before any callback
        // fires.
        this.param = input
        onStart(input)
        runTask(input, innerCallback)
    }

    final override fun setNext(nextStage: PipelineStage<*, *>?) {
        this.next = nextStage
    }

    /**
     * Implementations report the outcome through innerCallback. success continues the chain, and
     * the log methods end it with an error event.
     */
    protected abstract fun runTask(param: IN, innerCallback: RequestCallback3<OUT>)


    override fun getNext(): PipelineStage<*, *>? {
        return next
    }
}
