/*
 * Builds one analytics event and hands it to the shared EventReporter. A caller creates an event
 * for an action, then adds resources, extra fields, key/value pairs or mspm values to it, and
 * calls doBILog. doBILog fills a fastjson JSONObject in a fixed order: common fields, extras,
 * pairs, resources, then the interceptor. send then passes that object to the companion's logger.
 * init must run first to set logger; when debugEnabled is true, a missing logger or a failed mspm
 * write throws instead of being silently skipped.
 */
package unnamed

import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONObject

open class BILogEvent(
    val action: String,
    /**
     * 是否实时上传
     */
    private val realTime: Boolean = false
) {
    companion object {
        /**
         * When true, send throws if no logger is set and logs each payload under the tag BILog,
         * and failed mspm writes are rethrown instead of swallowed.
         */
        var debugEnabled = false
        var defaultHost = ""

        /**
         * Stays null until init; while null and debug is off, send drops the event without any
         * error.
         */
        var logger: EventReporter? = null

        fun init(logger: EventReporter, debug: Boolean, _defaultHost: String = "") {
            this.logger = logger
            debugEnabled = debug
            defaultHost = _defaultHost
        }

        fun createSysDebug(): BILogEvent {
            return BILogEvent("sysdebug")
        }

        fun createViewEnd(): BILogEvent {
            return BILogEvent("viewend")
        }

        fun createViewStart(): BILogEvent {
            return BILogEvent("viewstart")
        }

        /** The short forms that the callers use: each call gives a new event. */
        fun click(): ActionEvent = ActionEvent.createClick()
        fun impress(): ActionEvent = ActionEvent.createImpress()
        fun instance(): ActionEvent = ActionEvent.createClick()
        @get:JvmName("instanceEvent")
        val instance: ActionEvent get() = ActionEvent.createClick()
    }

    /**
     * Creates the handlers list on first use and appends to it, returning this for chaining. The
     * order of appends sets each resource's 1-based index in applyHandlers.
     */
    fun appendBIResource(
        isEncrypted: Boolean = false,
        id: String?,
        type: String? = "none",
        name: String? = "none",
        alg: String? = "none",
        scm: String? = "none",
    ): BILogEvent {
        ensureHandlers()
        handlers?.add(
            BIResource(
                isEncrypted,
                id,
                type,
                name,
                alg, scm
            )
        )
        return this
    }

    /** The form that most callers name the resource fields in. */
    fun appendBIResource(resourceId: String?, resourceType: String? = "none", resourceName: String? = "none") =
        appendBIResource(false, resourceId, resourceType, resourceName)

    /** The other name that callers add an extra field under. */
    fun put(key: String, value: String) = putExtra(key, value)

    /** The other name that callers append a resource under, in both forms. */
    fun addResource(
        isEncrypted: Boolean = false,
        id: String?,
        type: String? = "none",
        name: String? = "none",
        alg: String? = "none",
        scm: String? = "none",
    ) = appendBIResource(isEncrypted, id, type, name, alg, scm)

    fun addResource(resourceId: String?, resourceType: String? = "none", resourceName: String? = "none") =
        appendBIResource(resourceId, resourceType, resourceName)

    /**
     * Runs the shared pipeline with this event as the target, so block receives this same
     * instance.
     */
    fun doBILog(
        view: View? = null,
        interceptor: ((data: MutableMap<String, Any?>) -> Unit)? = null,
        block: ((event: BILogEvent) -> Unit)? = null,
    ) {
        doBILogImp(this, view, interceptor, block)
    }


    /**
     * 页面元素或组件标识
     */
    lateinit var mspm2: String


    /**
     * 页面标识
     */
    lateinit var mspm: String

    /** Kotlin callers set mspm in the setter's form too. */
    @JvmName("setMspmValue")
    fun setMspm(value: String) {
        // The JvmName above is needed because the mspm property's own setter already compiles to
        // setMspm(String) on the JVM, and two methods cannot share that signature.
        mspm = value
    }

    var time: String? = "none"
    /**
     * Flat key/value array, read two slots at a time by putPairs.
     */
    var pairs: Array<Any?>? = null
    var handlers: MutableList<BIResource>? = null
    var extraMap: MutableMap<String, String>? = null

    private var scm: String = "none"
    private var alg: String = "none"

    /**
     * A sysdebug event writes only mspm and reads it without an isInitialized check, so an unset
     * mspm throws UninitializedPropertyAccessException, which is caught unless debug is on. Every
     * other action writes mspm and _mspm2 when they are set, plus _alg, _scm and _time.
     */
    open fun putCommonFields(result: JSONObject) {
        if (action == "sysdebug") {
            try {
                result.put("mspm", mspm)
            } catch (e: RuntimeException) {
                if (debugEnabled) throw e
            }
        } else {
            putMspm(result)
            result.putNullable("_alg", alg)
            result.putNullable("_scm", scm)
            result.putNullable("_time", time)
        }
    }

    protected open fun putMspm(result: JSONObject) {
        if (this::mspm.isInitialized) {
            try {
                result.put("mspm", mspm)
            } catch (e: RuntimeException) {
                if (debugEnabled) throw e
            }
        }
        if (this::mspm2.isInitialized) {
            try {
                result.put("_mspm2", mspm2)
            } catch (e: RuntimeException) {
                if (debugEnabled) throw e
            }
        }
    }

    protected open fun send(result: JSONObject) {
        if (logger == null && debugEnabled) {
            throw RuntimeException("biLogger has not been initialized")
        }
        if (debugEnabled) {
            Log.d("BILog", "[$action] ${result.toJSONString()}")
        }
        logger?.reportEvent(action, result, realTime)
    }

    /**
     * The map is created lazily, and a repeated key replaces the earlier value. putExtraMap runs
     * after putCommonFields, so an extra named "_time" replaces the common _time value.
     */
    fun putExtra(key: String, value: String) {
        if (extraMap == null) {
            extraMap = HashMap()
        }
        extraMap?.put(key, value)
    }

    /**
     * The view's mspm2 is set before block runs, so block can still replace it. Later writers
     * overwrite earlier ones on the same key: pairs beat extras, and extras beat common fields.
     * The interceptor sees the finished map and may edit it before send.
     */
    fun <T : BILogEvent> doBILogImp(
        event: T,
        view: View?,
        interceptor: ((data: MutableMap<String, Any?>) -> Unit)?,
        block: ((event: T) -> Unit)?,
    ) {
        view?.let {
            event.mspm2 = it.genViewMSPM2()
        }
        block?.invoke(event)
        val result = JSONObject()
        event.putCommonFields(result)
        event.putExtraMap(result)
        event.putPairs(result)
        event.applyHandlers(result)
        interceptor?.invoke(result)

        event.send(result)
    }

    private fun ensureHandlers() {
        if (handlers == null) {
            handlers = ArrayList()
        }
    }

    private fun applyHandlers(result: JSONObject) {
        handlers?.let { list ->
            var index = 0
            // Iterates over a copy, so writeTo adding resources to this list cannot break the
            // loop; the first resource gets index 1.
            for (resource in list.toList()) {
                resource.writeTo(result, ++index)
            }
        }
    }

    /**
     * Example: ["a", 1, null, 2, "c"] writes a="1", skips the null key but still consumes its
     * value 2, and drops the unpaired trailing "c".
     */
    protected fun putPairs(result: JSONObject) {
        pairs?.let {
            var i = 0
            while (i < it.size) {
                val valueIndex = i + 1
                if (valueIndex >= it.size) {
                    break
                }
                val key = it[i]
                if (key != null) {
                    result.putNullable(key.toString(), it[valueIndex]?.toString())
                }
                i += 2
            }
        }
    }

    protected fun putExtraMap(result: JSONObject) {
        extraMap?.let {
            for (e in it.entries) {
                result.putNullable(e.key, e.value)
            }
        }
    }
}
