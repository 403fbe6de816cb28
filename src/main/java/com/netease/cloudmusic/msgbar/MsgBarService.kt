/*
 * Routes pushed data to a config and scheduler chosen by the data's exact runtime class. init2
 * builds one controller and scheduler for each config entry. schedule filters the data through
 * plugin interceptors and both conditions, decodes display text through the decoder chain and
 * hands the timestamped result to that class's scheduler. consume, release and showing act on the
 * same class-keyed map.
 */
package com.netease.cloudmusic.msgbar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.netease.cloudmusic.INoProguard

import unnamed.DecodeCallback
import unnamed.DecoderChain
import unnamed.Logger
import unnamed.PluginInterceptorChain
import unnamed.PushDispatcher

class MsgBarService<T : Any> : PushDispatcher<T>, INoProguard {

    private val store: ViewModelStore = ViewModelStore()

    private var scheduler: Map<Class<*>, DecodeCallback<T>> = emptyMap()

    private var config: Map<Class<*>, MsgBarConfig<T>> = emptyMap()

    val owner: ViewModelStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore
            get() = store
    }

    override fun getViewModelStoreOwner(): ViewModelStoreOwner = owner

    fun init(config: MsgBarConfig<T>) {
        // Stores the single config under the Any class key, which is also the key msgBarConfig
        // reads.
        init2(mapOf(Any::class.java to config))
    }

    val msgBarConfig2: Map<Class<*>, MsgBarConfig<T>> get() = config

    val msgBarConfig: MsgBarConfig<T>? get() = config[Any::class.java]

    override fun consume(data: T) {
        scheduler[data.javaClass]?.apply {
            onStart()
            onStop()
        }
    }

    fun init2(configs: Map<Class<*>, MsgBarConfig<T>>) {
        this.config = configs
        val schedulers = LinkedHashMap<Class<*>, DecodeCallback<T>>()
        // only entries with a config get a scheduler
        configs.mapValues {
            it.value?.run {
                val msgbar = MsgBarController(this)
                // A viewFactory that is null or returns null falls back to a BarScheduler built on
                // the same controller.
                schedulers[it.key] = this@run.viewFactory?.invoke(msgbar) ?: BarScheduler(msgbar)
            }
        }
        this.scheduler = schedulers
    }

    override fun release() {
        scheduler.values.forEach {
            it?.release()
        }
    }

    override fun releaseSingle(data: T) {
        scheduler[data.javaClass]?.release()
    }

    override fun schedule(data: T, dropInvoke: (() -> Unit)?) {
        // Data with no config for its class is dropped without calling dropInvoke.
        val config = config[data.javaClass] ?: run {
            //let it go
            Logger.e("MsgBarService", "no config and don't show ")
            return
        }
        val canBeShow = PluginInterceptorChain(data, config.pluginInterceptors).proceed()
        if (!canBeShow) {
            dropInvoke?.invoke()
            return
        }
        // extCondition is only checked when condition passes; failing either one calls dropInvoke,
        // the same as an interceptor rejection.
        if (!config.condition(data) || !config.extCondition(data)) {
            dropInvoke?.invoke()
            return
        }
        val showContent = DecoderChain(data, config.interceptors).proceed()
        val result = DecodeResult(data, showContent, System.currentTimeMillis())
        scheduler[data.javaClass]?.onDecoded(result)
    }

    override fun showing(clazz: Class<*>?): Boolean {
        return clazz?.let { scheduler[it] }?.isCancelled() ?: false
    }


}
