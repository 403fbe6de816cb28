/*
 * Loads web resources across processes by sending broadcasts scoped to this app's package. load
 * and loadByResId broadcast ACTION_LOAD with a WebResInfo, and in the main process the receiver
 * registered in init runs a WebResFetchTask on MainThread2. LoadManager results reach
 * onLoadCommand, which updates the cache and broadcasts ACTION_FINISH through send. onLoadFinished
 * then hands that result to a listener, found by resID when appID is null, or to the single
 * listenerRef when appID matches the value from setAppId.
 */
package com.netease.cloudmusic.core.webcache.res.load

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat

import com.netease.cloudmusic.core.load.LoadManager
import com.netease.cloudmusic.core.webcache.vo.WebResInfo

import java.lang.ref.WeakReference
import java.util.WeakHashMap

import unnamed.MainThread2
import unnamed.PreLoadTask
import unnamed.WebResCacheManager
import unnamed.WebResFetchTask
import unnamed.WebResLoadListener

/**
 * Web 资源加载者
 */
open class WebResLoader(
        private val context: Context,
        private val platform: String,
        private val cache: WebResCacheManager,
        mainProcess: Boolean
) {

    /**
     * Weak keys let listeners be collected without explicit removal. A result goes only to the
     * first entry whose value equals its resID, so when two listeners share an id just one of them
     * is notified.
     */
    private val listenerMap = WeakHashMap<WebResLoadListener /*listener ref*/, String /*资源id*/>()
    /**
     * Starts true and is cleared after the first sendLoadBroadcast, so each instance registers its
     * ACTION_FINISH receiver once, and only if it has issued a load.
     */
    private var finishReceiverPending = true
    /**
     * Holds only the listener from the latest load call; each call replaces the previous one.
     */
    private var listenerRef: WeakReference<WebResLoadListener>? = null
    /**
     * Only finish results whose appID equals this value reach listenerRef; while it is null, every
     * result that carries an appID is ignored.
     */
    private var appId : String ?= null

    private fun registerAppReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED keeps other apps from reaching this receiver; the flag exists
            // only from API 33. Below it, ContextCompat guards the receiver with this app's own
            // signature permission instead.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    /**
     * Registers the finish receiver before sending, so that this instance is already listening
     * when the load result is broadcast back.
     */
    private fun sendLoadBroadcast(info: WebResInfo) {
        if (finishReceiverPending) {
            registerAppReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    onLoadFinished(intent)
                }
            }, IntentFilter(ACTION_FINISH))
            finishReceiverPending = false
        }
        val intent = Intent(ACTION_LOAD)
        intent.putExtra(EXTRA_RES_INFO, info)
        // Restricting the broadcast to this package keeps the request inside the app's own
        // processes.
        intent.setPackage(
            context.packageName
        )
        context.sendBroadcast(intent)
    }

    /**
     * Handled only where init registered the ACTION_LOAD receiver, that is, in the main process;
     * an intent without a readable WebResInfo is logged and dropped.
     */
    private fun onLoadRequest(intent: Intent) {
        val info = intent.getSerializableExtra(EXTRA_RES_INFO) as? WebResInfo
        if (info == null) {
            Log.e("WebResLoader", "ResInfo is null.")
            return
        }
        MainThread2.execute(WebResFetchTask(context, info, cache))
    }

    private fun onLoadFinished(intent: Intent) {
        val info = intent.getSerializableExtra(EXTRA_RES_INFO) as? WebResInfo
        val isSuccess = intent.getBooleanExtra(EXTRA_LOAD_STATE, false)
        // A missing or wrongly typed resource extra cannot be matched to a resID, so only
        // listenerRef hears about it; a missing step becomes an empty string.
        if (info == null) {
            listenerRef?.get()?.onError(intent.getStringExtra(EXTRA_LOAD_STEP) ?: "")
            return
        }
        if (info.appID == null) {
            listenerMap.entries.firstOrNull {
                it.value == info.resID
            }?.let {
                if (isSuccess) {
                    it.key.onSuccess()
                } else {
                    it.key.onError(intent.getStringExtra(EXTRA_LOAD_STEP) ?: "")
                }
            }
        } else {
            // A result for a different app is ignored.
            if (info.appID == appId) {
                if (isSuccess) {
                    listenerRef?.get()?.onSuccess()
                } else {
                    listenerRef?.get()?.onError(intent.getStringExtra(EXTRA_LOAD_STEP) ?: "")
                }
            }
        }
    }

    /**
     * Only results with type 1 are handled. A state of 2 takes the success path, and any other
     * state counts as a failure.
     */
    private fun onLoadCommand(intent: Intent) {
        val info = LoadManager.resultOf(intent)
        if (info.type == 1) {
            info.extras?.getSerializable(EXTRA_RES_INFO)?.let {
                val resInfo = it as? WebResInfo
                if (resInfo != null) {
                    // The cache updates and the ACTION_FINISH broadcast run on MainThread2 rather
                    // than inside the receiver callback.
                    MainThread2.execute(Runnable {
                            if (info.state == 2) {
                                resInfo.state = 0 // 更正状态
                                cache.saveResInfo(resInfo) // 保存信息
                                send(context, resInfo, true)
                            } else {
                                // 出错时清理本地缓存
                                val appId = resInfo.appID
                                // A failure clears the whole app's cache when an appID is present;
                                // otherwise it removes only this one resource.
                                if (appId != null) {
                                    cache.removeApp(appId)
                                } else {
                                    cache.removeResources(setOf(resInfo.resID))
                                }
                                send(
                                    context,
                                    resInfo,
                                    false,
                                    info.extras!!.getString(EXTRA_LOAD_STEP)
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * The listener is stored before the null check, so even a null info replaces the previous
     * listenerRef.
     */
    fun load(
            info: WebResInfo?,
            listener: WebResLoadListener
    ) {
        // 资源信息为空时直接以 start 步骤报错
        listenerRef = WeakReference(listener)
        info ?: run {
            listener.onError("start")
            return
        }
        sendLoadBroadcast(info)
    }

    fun loadByResId(
        resId: String,
        version: String?,
        listener: WebResLoadListener
    ) {
        // The listener is the map key, so registering the same listener again replaces its resId
        // instead of adding an entry.
        listenerMap[listener] = resId
        val info = WebResInfo()
        info.resID = resId
        // For example, a null version is sent as "0".
        info.resVersion = (version ?: "0")
        sendLoadBroadcast(info)
    }

    /**
     * 预载模块依赖的基础资源
     */
    open fun preload() {
        // 总是尝试更新
        MainThread2.execute(PreLoadTask(context, platform, cache))
    }

    fun setAppId(appId: String?){
        this.appId = appId
    }

    companion object {

        private const val ACTION_LOAD = "com.netease.cloudmuisc.core.webcache.LOAD"
        private const val ACTION_FINISH = "com.netease.cloudmuisc.core.webcache.LOAD_FINISH"

        private const val EXTRA_RES_INFO = "res_info"

        private const val EXTRA_LOAD_STATE = "load_state"
        private const val EXTRA_LOAD_STEP = "load_step"

        /**
         * Builds the ACTION_FINISH broadcast that onLoadFinished consumes. The step is left null
         * on success and names the failing step on error.
         */
        fun send(context: Context, resInfo: WebResInfo, success: Boolean, step: String? = null) {
            val intent = Intent(ACTION_FINISH)
            intent.putExtra(EXTRA_RES_INFO, resInfo)
            intent.putExtra(EXTRA_LOAD_STATE, success)
            intent.putExtra(EXTRA_LOAD_STEP, step)
            intent.setPackage(
                context.packageName
            )
            context.sendBroadcast(intent)
        }
    }

    /**
     * Only instances in the main process register these receivers; in other processes load
     * requests are just broadcast and answered there.
     */
    init {
        // 只在主进程注册广播接收器
        if (mainProcess) {
            registerAppReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    onLoadRequest(intent)
                }
            }, IntentFilter(ACTION_LOAD))
            LoadManager.register(context, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    onLoadCommand(intent)
                }
            })
        }
    }
}
