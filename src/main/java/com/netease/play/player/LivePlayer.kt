/*
 * Base for players that remember the last started data source and route two kinds of key/value
 * storage. Tags go to a TagStore2 instance, and params go to a companion wrapper object found by
 * reflection. start records the source so that restart can replay it. release calls clear, which
 * empties the tags, so overrides should call super to keep that behaviour. Param reads and writes
 * do nothing when no wrapper exists.
 */
package com.netease.play.player

import androidx.annotation.CallSuper
import com.netease.cloudmusic.INoProguard
import java.util.HashMap
import unnamed.ParamMap
import unnamed.PlayerCallback
import unnamed.PlayerDataSource
import unnamed.TagStore
import unnamed.TagStore2

abstract class LivePlayer<DS : PlayerDataSource, in CB : PlayerCallback> : TagStore, INoProguard {

    var dataSource: DS? = null

    private val tagStore = TagStore2()

    @CallSuper
    open fun start(ds: DS) {
        this.dataSource = ds
    }

    /**
     * Does nothing until start has run once, because dataSource is null before then.
     */
    open fun restart() {
        this.dataSource?.also {
            start(it)
        }
    }

    abstract fun stop()

    abstract fun addCallback(callback: CB)

    abstract fun removeCallback(callback: CB)

    open fun clear() {
        tagStore.clearAll()
    }

    open fun release(force: Boolean) {
        clear()
    }

    abstract fun preload(source: DS)

    abstract fun unpreload(source: DS)

    // Looks up "<canonical class name>Wrapper" with a constructor taking this player
    private val wrapper: ParamMap? by lazy {
        // The wrapper class must be named after this player's runtime canonical name plus
        // "Wrapper" and have a public constructor whose parameter types are exactly this runtime
        // class. Any failure, or an instance that is not a ParamMap, yields null, and lazy keeps
        // that null for the player's lifetime.
        try {
            val wC: Class<*> = Class.forName(this.javaClass.canonicalName + "Wrapper")
            val cs = arrayOf<Class<*>>(this.javaClass)
            val c = wC.constructors.firstOrNull {
                cs.contentEquals(it.parameterTypes)
            }
            c?.newInstance(this) as? ParamMap?
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    private val bag = HashMap<String, Any>()

    fun <T> set(key: String, value: T) {
        setParam(key, value)
    }

    open fun <T> setParam(key: String, value: T) {
        wrapper?.set(key, value)
    }

    fun <T : Any> get(key: String): T? {
        return getParam(key)
    }

    @Suppress("UNCHECKED_CAST")
    open fun <T> getParam(key: String): T? {
        return wrapper?.get(key) as? T
    }

    open fun <T : Any> setTag(key: String, newValue: T) {
        tagStore.setTag(key, newValue)
    }

    override fun <T> getTag(key: String): T? {
        return tagStore.getTag(key)
    }

    override fun <T> setTagIfAbsent(key: String, newValue: T): T? {
        return tagStore.setTagIfAbsent(key, newValue)
    }
}
