/*
 * Sets up crash and ANR reporting. A Builder gathers the app context, an optional source tag, an
 * uploader and a few string properties. build() passes them to the companion init, which
 * constructs and stores a new instance. Construction forwards each supplied hook to CrashReporter
 * and only then calls CrashReporter.init, so reporting starts with the uploader, properties and
 * callback already registered.
 */
package com.netease.cloudmusic.monitor.exception

import android.content.Context

class ExceptionMonitor private constructor(
    private val applicationContext: Context,
    private val appSource: String? = null,
    uploader: Uploader? = null,
    anrCallback: AnrCallback? = null,
    propertyMap: HashMap<String, String>? = null,
) {

    /**
     * Takes a path and returns a String; it is declared to throw InterruptedException, so
     * implementations may block.
     */
    interface Uploader{
        @Throws(InterruptedException::class)
        fun upload(path: String): String
    }

    interface AnrCallback {
        fun onAnrStart(key: String, value: String)
        fun onAnrEnd(key: String, value: String)
        fun isEnabled(): Boolean
    }

    init {
        uploader?.let {
            CrashReporter.setUploader(it)
        }
        propertyMap?.let {
            CrashReporter.setProperties(it)
        }
        anrCallback?.let {
            CrashReporter.setCallback(it)
        }
        // Runs after the setters above so that every supplied hook is in place before
        // CrashReporter starts.
        CrashReporter.init(applicationContext, appSource)
    }

    class Builder {
        private var applicationContext: Context? = null
        private var appSource: String? = null
        private var uploader: Uploader? = null
        private var anrCallback: AnrCallback? = null
        private val propertyMap = HashMap<String, String>(4)

        fun addProperty(propertyName: String, propertyValue: String): Builder {
            // New keys are accepted while the map holds four or fewer entries. After keys a to e,
            // the size is 5, so a sixth distinct key is dropped, while an existing key can still
            // be overwritten.
            if (propertyMap.size <= 4) {
                propertyMap[propertyName] = propertyValue
            }
            return this
        }

        fun setAppSource(appSource: String): Builder {
            this.appSource = appSource
            return this
        }

        fun setApplicationContext(applicationContext: Context): Builder {
            this.applicationContext = applicationContext
            return this
        }

        fun setUploader(uploader: Uploader): Builder {
            this.uploader = uploader
            return this
        }

        /**
         * Throws RuntimeException when no context was set; each successful call builds a new
         * instance that replaces the stored one.
         */
        fun build() {
            this.applicationContext
                ?.let {
                    init(it, appSource, uploader, anrCallback, propertyMap)
                }
                ?: kotlin.run {
                    throw RuntimeException("corona must have context") }
        }
    }

    companion object {
        private var instance: ExceptionMonitor? = null

        fun init(
            context: Context,
            appSource: String?,
            uploader: Uploader?,
            anrCallback: AnrCallback?,
            propertyMap: HashMap<String, String>
        ) {
            instance = ExceptionMonitor(context, appSource, uploader, anrCallback, propertyMap)
        }

        fun builder(): Builder {
            return Builder()
        }
    }
}
