/*
 * Keeps one channel per key in a concurrent map and creates it on first lookup. It also caches one
 * dynamic proxy per interface, whose methods map to keys made of the interface name, an underscore
 * and the method name. init stores the context and registers a receiver for the package-scoped
 * action. That receiver reposts each incoming value on the local channel of the key it carries.
 */
package com.netease.cloudmusic.eventcenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the channels by key, builds the interface views that IEventCenter.of hands out, and
 * receives the broadcasts that other processes send for a channel.
 */
object EventCenterCore : IEventCenter {
    lateinit var mContext: Context

    /**
     * Read when a channel is created, so a channel first looked up before init keeps false.
     */
    private var broadcastInIO = false
    private val observers = ConcurrentHashMap<String, EventObserverImpl<*>>()
    private val views = ConcurrentHashMap<Class<*>, Any>()

    fun init(context: Context, broadcastInIO: Boolean) {
        mContext = context
        this.broadcastInIO = broadcastInIO
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                // A process's own broadcasts were already posted locally when sent.
                if (intent.getIntExtra("event_center_process", 0) == EventCenterCore.hashCode()) return
                // An intent without a key string is dropped; a missing value is posted as null.
                val key = intent.getStringExtra("event_center_key") ?: return
                @Suppress("DEPRECATION")
                val value = intent.extras?.get("event_center_lpc_value")
                // Going through get creates the channel if nothing in this process has used the
                // key yet.
                get<Any?>(key).post(value)
            }
        }
        val filter = IntentFilter(getAction(context))
        // From API 33 a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            context.applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.applicationContext.registerReceiver(receiver, filter)
        }
    }

    /**
     * For package com.example.app this is com.example.app.eventcenter.ACTION_EVENT, and a sender
     * must use the same string for the filter to match.
     */
    @JvmStatic
    fun getAction(context: Context): String = context.packageName + ".eventcenter.ACTION_EVENT"

    /**
     * When two threads race on a new key, both get the one channel that ends up stored. The cast
     * is unchecked, so one key used with two value types shares a single channel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String): IEventObserver<T> =
        observers.getOrPut(key) { EventObserverImpl<T>(key, broadcastInIO) } as IEventObserver<T>

    @Suppress("UNCHECKED_CAST")
    override fun <T> of(clazz: Class<T>): T = views.getOrPut(clazz) {
        // toString, hashCode and equals are answered here, matched by name only. Any other method
        // ignores its arguments and returns a channel: method loginDone of interface
        // com.foo.Events maps to key com.foo.Events_loginDone.
        Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { proxy, method, args ->
            when (method.name) {
                "toString" -> clazz.name
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> get<Any?>(clazz.name + "_" + method.name)
            }
        }
    } as T
}
