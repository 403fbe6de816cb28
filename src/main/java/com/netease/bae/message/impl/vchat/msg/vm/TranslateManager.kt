/*
 * Holds the translation display setting and runs translations of text messages, saving each
 * successful result into the message's local extension and then through the peer-to-peer session
 * operator. The setting is fetched from the get data source at construction when a user is logged
 * in, and the modify data source stores the value it sent. `translate` checks the session config,
 * marks the message pending and uses either the shared lazy source or a new source per call.
 * Per-call sources also repost loading, success and error results to the LiveData that
 * `getManyTranslateSource` returns.
 */
package com.netease.bae.message.impl.vchat.msg.vm

import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.message.impl.postSafely
import com.netease.bae.message.impl.translate.GetSettingDataSource
import com.netease.bae.message.impl.translate.ModifySettingDataSource
import com.netease.bae.message.impl.translate.TranslateDataSource
import com.netease.bae.message.impl.translate.meta.TranslateResult
import com.netease.bae.message.impl.translate.meta.isTranslateEnabled
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.live.im.manager.ISessionService
import unnamed.ConfigStore2
import unnamed.GlobalCoroutineScope
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.TranslateActions
import unnamed.getP2pSession

class TranslateManager : TranslateActions, INoProguard {

    /**
     * -1 means unset, and `getSetting` then falls back to `defaultSetting`.
     */
    var currentSetting: MutableLiveData<Int> = MutableLiveData(-1) //译文显示方式
    override var defaultSetting: MutableLiveData<Int> = MutableLiveData(-1) //译文显示方式

    /**
     * In-flight messages keyed by uuid. An entry is added after a request and removed on failure,
     * or on success with non-empty translated text.
     */
    private val messages = ArrayMap<String, TextMessage>()

    /**
     * Created on first access, which also registers a forever observer. A successful response's
     * type becomes `defaultSetting`, or -1 when the response has none.
     */
    val get by lazy {
        GetSettingDataSource(GlobalCoroutineScope.instance).apply {
            observeForeverDefault(resultLiveData(), successCallback = {
                defaultSetting.value = it?.data?.type ?: -1
            })
        }
    }

    val translate by lazy {
        TranslateDataSource(GlobalCoroutineScope.instance).apply {
            observeForeverDefault(resultLiveData(), successCallback = {
                if (it?.param2?.raw != null && it.data != null && !TextUtils.isEmpty(it.data?.translatedText)) {
                    // Stored under the "translate" key. `translateState` 2 marks done, against the
                    // 1 that `translate` sets while a request is pending.
                    val extension = mutableMapOf<String, Any?>(
                        "translatedText" to it.data?.translatedText,
                        "translateState" to 2
                    )
                    it.param2?.apply {
                        if (raw.localExtension == null) {
                            raw.localExtension = mutableMapOf<String, Any?>()
                        }
                        if (raw.localExtension == null) {
                            raw.localExtension = extension
                        } else {
                            raw.localExtension = raw.localExtension.apply { put("translate", extension) }
                        }
                        // Writes the changed raw message back through its session so the new
                        // extension is kept.
                        val sessionId = this.sessionId
                        ServiceLocator.instance.getService(ISessionService::class.java).run {
                            this.getP2pSession(sessionId).operator.updateMessage(raw)
                        }
                        messages.remove(uuid)
                    }
                }
            }, errorCallback = {
                it?.param2?.apply {
                    messages.remove(uuid)
                }
            })
        }
    }

    /**
     * Shared by every per-call source that `translate` creates when `newSource` is true.
     */
    private val translateLiveData by lazy { MutableLiveData<Resource<TextMessage, TranslateResult>>() }

    /**
     * Same handling as the success callback of the shared `translate` source, reused by the
     * per-call sources.
     */
    private val translateSucc: (Resource<TextMessage, TranslateResult>?) -> Unit = {
        if (it?.param2?.raw != null && it.data != null && !TextUtils.isEmpty(it.data?.translatedText)) {
            val extension = mutableMapOf<String, Any?>(
                "translatedText" to it.data?.translatedText,
                "translateState" to 2
            )
            it.param2?.apply {
                if (raw.localExtension == null) {
                    raw.localExtension = mutableMapOf<String, Any?>()
                }
                if (raw.localExtension == null) {
                    raw.localExtension = extension
                } else {
                    raw.localExtension = raw.localExtension.apply { put("translate", extension) }
                }
                val sessionId = this.sessionId
                ServiceLocator.instance.getService(ISessionService::class.java).run {
                    this.getP2pSession(sessionId).operator.updateMessage(raw)
                }
                messages.remove(uuid)
            }
        }
    }

    /**
     * Drops the failed message from `messages` so it is no longer tracked as in flight.
     */
    private val translateFail: (Resource<TextMessage, TranslateResult>?) -> Unit = {
        it?.param2?.apply {
            messages.remove(uuid)
        }
    }

    /**
     * Without a logged-in session no fetch is made here, and `defaultSetting` stays -1.
     */
    init {
        if (Session.instance.isLoggedIn) {
            get.getSetting()
        }
    }

    fun getSetting(): Int {
        // Example: `currentSetting` -1 and `defaultSetting` 2 gives 2; `currentSetting` 0 gives 0
        // whatever the default is.
        return if ((currentSetting.value ?: -1) < 0) defaultSetting.value ?: -1 else currentSetting.value ?: -1
    }

    override val getSettingDataSource: GetSettingDataSource
        get() = get

    override val modifyDataSource: ModifySettingDataSource
        get() = modify

    override val translateDataSource: TranslateDataSource
        get() = translate

    override fun translate(accId: String, msg: TextMessage, forceTranslate: Boolean, newSource: Boolean) {
        val sessionId = msg.sessionId
        val setting = ServiceLocator.instance.getService(ConfigStore2::class.java).getConfig(sessionId)
        // `forceTranslate` skips the config. Otherwise, with an active message view model session,
        // `isTranslateEnabled(setting)` decides. With an inactive or null one, only setting 2
        // translates.
        val result = if (forceTranslate) {
            true
        } else {
            VChatViewModel.messageViewModel?.let {
                if (it.isSessionActive) isTranslateEnabled(setting) else setting == 2
            } ?: (setting == 2)
        }
        val uuid = msg.uuid
        if (result) {
            // Pending state; a successful result later records state 2 in the local extension.
            msg.translateState = 1
            if (!newSource) {
                translate.translate(msg)
                messages[uuid] = msg
            } else {
                // A new source per call with its own observer, so results of many concurrent
                // translations, loading states included, all reach `translateLiveData`.
                val source = TranslateDataSource(GlobalCoroutineScope.instance).apply {
                    observeForeverDefault(resultLiveData(), successCallback = {
                        translateSucc.invoke(it)
                        it?.let {
                            translateLiveData.postSafely(it)
                        }
                    }, errorCallback = {
                        translateFail.invoke(it)
                        it?.let {
                            translateLiveData.postSafely(it)
                        }
                    }, loadingCallback = {
                        it?.let {
                            translateLiveData.postSafely(it)
                        }
                    })
                }
                source.translate(msg)
                messages[uuid] = msg
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getManyTranslateSource(): LiveData<Resource<TextMessage, TranslateResult>> {
        // Exposes the mutable LiveData under its read-only type.
        return translateLiveData as LiveData<Resource<TextMessage, TranslateResult>>
    }

    /**
     * A successful modify stores `param2`, the value that was sent, as `defaultSetting`, or -1
     * when it is null.
     */
    val modify by lazy {
        ModifySettingDataSource(GlobalCoroutineScope.instance).apply {
            observeForeverDefault(resultLiveData(), successCallback = {
                defaultSetting.value = it?.param2 ?: -1
            })
        }
    }
}
