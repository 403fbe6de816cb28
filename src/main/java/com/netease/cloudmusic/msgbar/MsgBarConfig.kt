/*
 * Holds the message bar settings, which are built only through the nested Builder. The init block
 * reads each Builder getter once and stores the result in a read-only property. It substitutes
 * defaults where the builder left the condition or the extra condition unset. The default display
 * condition is a lambda that checks the active activity, the app ground state and the activity's
 * FloatingAnnotation each time it runs, so its answer follows the current screen rather than the
 * moment of building. Builder defaults cover every other property, including a converter that
 * reads each DecodeResult's scheduleTime.
 */
package com.netease.cloudmusic.msgbar

import android.app.Application
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.ActivityProvider
import unnamed.ChainFilter
import unnamed.DecodeCallback
import unnamed.FloatingAnnotation
import unnamed.Logger3
import unnamed.LongConverter
import unnamed.canShowOverlay
import unnamed.PlaceholderFactory
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.SessionViewMetaProvider
import unnamed.ViewFactory

/**
 * Every property is a val set once in init, and the only constructor takes a Builder, so changing
 * a value means building a new config.
 */
class MsgBarConfig<T : Any>(builder: Builder<T>) {
    val application: Application
    val allowBackground: Boolean
    val interceptors: List<SessionViewMetaProvider<T>>
    val pluginInterceptors: List<ChainFilter<T>>
    val pluginCreator: ViewFactory<DecodeResult<T>>
    val interval: Long
    val minInterval: Long
    val position: Int
    val open: Boolean
    val bottom: Int
    val condition: (data: T) -> Boolean
    val extCondition: (data: T) -> Boolean
    val converter: LongConverter<DecodeResult<T>>
    val types: Array<String>
    val viewFactory: ((controller: MsgBarController<T>) -> DecodeCallback<T>)?
    private object AlwaysTrueCondition: (Any?) -> Boolean {
        override fun invoke(p1: Any?) = true
    }
    init {
        this.types = builder.getTypes()
        this.bottom = builder.getBottom()
        this.application = builder.getApplication()
        this.pluginCreator = builder.getPluginCreator()
        this.pluginInterceptors = builder.getPluginInterceptors()
        // The default condition ignores its data argument and reads `types`, which init assigns
        // first.
        this.condition = builder.getCondition() ?: {
            // The lookup runs on every evaluation, so a change of foreground activity between
            // calls is picked up.
            val module = ServiceLocator.getService(ActivityProvider::class.java)
            val nowActiveActivity = module.nowActiveActivity
            // open starts true only when an activity is active, and the when block below can only
            // turn it off.
            var open = nowActiveActivity != null
            val groundManager = ServiceFacade.getService(IAppGroundManager::class.java)
            // A missing ground manager counts as foreground, which disables the overlay branch of
            // the result.
            val isBackground = if (groundManager == null) false else groundManager.isBackground
            val floatAnnotation = nowActiveActivity?.javaClass?.getAnnotation(FloatingAnnotation::class.java)
            // With no active activity or no annotation the list is empty, and retainAll then keeps
            // only annotation types also present in types. Example: types [a, b] and filterTypes
            // [b, c] leave [b], so contain is true and open becomes false.
            val filters = floatAnnotation?.filterTypes?.toMutableList() ?: ArrayList()
            filters.retainAll(types.toMutableList())
            val contain = filters.size > 0
            Logger3.e("MsgBarConfig", "contains =$contain config=${types.isEmpty()} floating=${floatAnnotation != null}  array = ${floatAnnotation?.filterTypes}")
            // Without configured types any annotated page blocks the bar; with types, a page listing one of them does
            when {
                types.isEmpty() && floatAnnotation != null -> open = false
                !types.isEmpty() && contain -> open = false
                else -> {}
            }
            (canShowOverlay(this) && isBackground) || (nowActiveActivity != null && open)
        }
        this.extCondition = builder.getExtCondition() ?: AlwaysTrueCondition
        this.position = builder.getPosition()
        this.open = builder.getOpen()
        this.converter = builder.getConverter()
        this.interval = builder.getInterval()
        this.minInterval = builder.getMinInterval()
        this.interceptors = builder.getInterceptors()
        this.viewFactory = builder.getViewFactory()
        this.allowBackground = builder.isAllowBackground()
    }

    /**
     * Setters return the builder for chaining, and build() hands the builder to the constructor,
     * which reads each getter once. Reassigning a value with a setter afterwards leaves an
     * already-built config unchanged, and one builder can build several configs.
     */
    class Builder<T : Any> {
        /**
         * Evaluated when the Builder is created, not when build() runs.
         */
        private var application: Application = ApplicationWrapper.getApplication()

        private var bottom = 0

        private var pluginCreator: ViewFactory<DecodeResult<T>> = PlaceholderFactory()

        private var interceptors = listOf<SessionViewMetaProvider<T>>()

        private var pluginInterceptors = listOf<ChainFilter<T>>()

        private var position = 0

        private var open = true

        /**
         * Empty by default, which makes any page carrying FloatingAnnotation block the default
         * condition.
         */
        private var types = arrayOf<String>()

        private var interval: Long = 3000

        private var minInterval: Long = 750

        /**
         * Left null, MsgBarConfig installs the activity and annotation check; setting a condition
         * replaces that check entirely.
         */
        private var condition: ((data: T) -> Boolean)? = null

        /**
         * Left null, the config uses a condition that always returns true.
         */
        private var extCondition: ((data: T) -> Boolean)? = null

        private var converter: LongConverter<DecodeResult<T>> = ScheduleTimeConverter()

        private var viewFactory: ((controller: MsgBarController<T>) -> DecodeCallback<T>)? = null

        private var allowBackground: Boolean = false

        fun getBottom(): Int{
            return this.bottom
        }

        fun setBottom(bottom: Int): Builder<T>{
            this.bottom = bottom
            return this
        }


        fun getViewFactory(): ((controller: MsgBarController<T>) -> DecodeCallback<T>)? {
            return viewFactory
        }

        fun getPluginCreator(): ViewFactory<DecodeResult<T>> {
            return pluginCreator
        }

        fun setPluginCreator(pluginCreator: ViewFactory<DecodeResult<T>>): Builder<T> {
            this.pluginCreator = pluginCreator
            return this
        }

        fun getOpen(): Boolean {
            return open
        }

        fun setOpen(open: Boolean): Builder<T> {
            this.open = open
            return this
        }

        fun getPosition(): Int {
            return position
        }

        fun setPosition(position: Int): Builder<T> {
            this.position = position
            return this
        }


        fun getConverter(): LongConverter<DecodeResult<T>> {
           return converter
        }

        fun setConverter(converter: LongConverter<DecodeResult<T>>): Builder<T> {
             this.converter = converter
           return this
        }

        fun getInterval(): Long {
            return interval
        }

        fun setInterval(interval: Long): Builder<T> {
            this.interval = interval
            return this
        }

        fun getApplication(): Application {
            return application
        }

        fun setApplication(application: Application): Builder<T> {
            this.application = application
            return this
        }

        fun build(): MsgBarConfig<T> {
            return MsgBarConfig(this)
        }

        fun getCondition(): ((data: T) -> Boolean)? {
            return condition
        }

        fun setCondition(condition: (data: T) -> Boolean): Builder<T> {
            this.condition = condition
            return this
        }

        fun getMinInterval(): Long {
            return minInterval
        }

        fun setMinInterval(minInterval: Long): Builder<T> {
            this.minInterval = minInterval
            return this
        }

        fun getInterceptors(): List<SessionViewMetaProvider<T>> {
            return interceptors
        }

        fun setInterceptors(interceptors: List<SessionViewMetaProvider<T>>): Builder<T> {
            this.interceptors = interceptors
            return this
        }

        fun getPluginInterceptors(): List<ChainFilter<T>>{
            return pluginInterceptors
        }

        fun setPluginInterceptors(interceptors: List<ChainFilter<T>>): Builder<T>{
            this.pluginInterceptors = interceptors
            return this
        }

        fun getTypes(): Array<String>{
            return types
        }

        fun setTypes(types: Array<String>): Builder<T> {
            this.types = types
            return this
        }

        fun getExtCondition(): ((data: T) -> Boolean)? {
            return extCondition
        }

        fun setExtCondition(extCondition: (data: T) -> Boolean): Builder<T> {
            this.extCondition = extCondition
            return this
        }

        fun isAllowBackground(): Boolean {
            return allowBackground
        }

        fun setAllowBackground(out: Boolean): Builder<T> {
            this.allowBackground = out
            return this
        }

        /**
         * Default converter: maps each DecodeResult to its scheduleTime, which is the Long the
         * config exposes through converter.
         */
        class ScheduleTimeConverter<T>: LongConverter<DecodeResult<T>> {
            override fun convert(data: DecodeResult<T>): Long {
                return data.scheduleTime
            }

        }
    }
}
