/*
 * Config copied from a Builder at construction, so later Builder changes don't reach an existing
 * UploadConfig. Its two fields can be set only through the Builder's chained setters.
 */
package unnamed

class UploadConfig(builder: Builder) {

    val uploadInterceptor: UploadInterceptor?

    val processor: LogReporter?

    init {
        uploadInterceptor = builder.uploadInterceptor
        processor = builder.processor
    }

    class Builder {
        var uploadInterceptor: UploadInterceptor? = null
            private set
        /**
         * Accepts null to clear the interceptor, unlike setProcessor, which needs a non-null
         * reporter.
         */
        fun setUploadInterceptor(uploadInterceptor: UploadInterceptor?): Builder {
            this.uploadInterceptor = uploadInterceptor
            return this
        }


        var processor: LogReporter? = null
            private set
        fun setProcessor(processor: LogReporter): Builder {
            this.processor = processor
            return this
        }
    }

}
