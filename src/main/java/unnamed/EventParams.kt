package unnamed

import java.lang.ref.WeakReference

/**
 * Scalar values are copied from the builder. params keeps a reference to the builder's map, so
 * later putParams calls on that same builder also show up here.
 */
class EventParams(builder: Builder) {
    private val eventId: String = builder.eventId

    private val weakObject: WeakReference<Any>? = builder.weakObject
    private val params: Map<String, Any> = builder.params
    private val containsRefer: Boolean = builder.containsRefer
    private val actSeqIncrease: Boolean = builder.actSeqIncrease
    private val strictMode: Boolean = builder.strictMode

    class Builder {
        /**
         * Get event id string.
         *
         * @return the string
         */
        var eventId: String = ""
            /**
             * Stays an empty string until setEventId is called; build does not check it.
             */
            private set

        /**
         * Get weak object weak reference.
         *
         * @return the weak reference
         */
        var weakObject: WeakReference<Any>? = null
            /**
             * The object is held weakly, so it can be collected and then read back as null.
             */
            private set

        /**
         * Extra map.
         */
        val params: MutableMap<String, Any> = LinkedHashMap()

        /**
         * Sets the event Id.
         *
         * @param eventId the event id
         * @return this builder
         */
        fun setEventId(eventId: String): Builder {
            this.eventId = eventId
            return this
        }

        /**
         * Whether or not parameters contain refer.
         */
        var containsRefer: Boolean = false
            private set

        /**
         * Sets contains refer.
         *
         * @param containsRefer the contains refer
         * @return this builder
         */
        fun setContainsRefer(containsRefer: Boolean): Builder {
            this.containsRefer = containsRefer
            return this
        }

        /**
         * act seq increase.
         */
        var actSeqIncrease: Boolean = false
            private set

        /**
         * Sets act seq increase.
         *
         * @param actSeqIncrease the act seq increase
         * @return this builder
         */
        fun setActSeqIncrease(actSeqIncrease: Boolean): Builder {
            this.actSeqIncrease = actSeqIncrease
            return this
        }

        /**
         * isStrictMode.
         */
        var strictMode: Boolean = false
            /**
             * Nothing in Builder assigns strictMode, so every built instance has false.
             */
            private set

        /**
         * Put params builder.
         *
         * @param params the params
         * @return the builder
         */
        fun putParams(params: Map<String, Any>): Builder {
            // Merges into the existing params. A repeated key takes the later value but keeps its
            // first insertion position.
            this.params.putAll(params)
            return this
        }

        /**
         * Sets weak object.
         *
         * @param object the object
         * @return this builder
         */
        fun setWeakObject(`object`: Any): Builder {
            // Each call replaces the previous reference.
            this.weakObject = WeakReference<Any>(`object`)
            return this
        }

        /**
         * Build event params.
         *
         * @return the event params
         */
        fun build(): EventParams {
            return EventParams(this)
        }
    }
}
