/*
 * Sends text messages to the family team through a SessionOperator. The operator is looked up from
 * the session service once familyItemLiveData holds a room id, and again whenever a global
 * callback with request code 14 reports a completed login sync. Until a lookup has succeeded,
 * sendMessage reports failure at once. Each send logs a BI event, listens to the operator's result
 * LiveData, invokes the caller's callback and republishes the result through sendResultLiveData,
 * whose derived successResults holds the result only when it is an error. markViolation marks a
 * refused message as failed, saves it through the operator and shows the tip.
 */
package com.netease.cloudmusic.live.demo.familyteam.vm

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.netease.appcommon.attachment.Attachment
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.live.demo.family.meta.FamilyItem
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.live.im.manager.ISessionService
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransObj
import unnamed.BILogEvent
import unnamed.Logger3
import unnamed.NimTransListener2
import unnamed.OutgoingMessage
import unnamed.Resource
import unnamed.SessionOperator
import unnamed.ServiceLocator

/**
 * 家族群聊 ViewModel
 * 负责消息发送、输入框文本以及 Team operator 的获取
 */
class FamilyTeamViewModel : ViewModel() {
    companion object {
        /**
         * 创建或获取 FamilyTeamViewModel 实例
         * 使用 ViewModelStoreHolder 作为 ViewModelStoreOwner
         */
        fun create(): FamilyTeamViewModel {
            // The provider returns the instance of this class already kept in the holder's store,
            // or creates one and keeps it there.
            val provider = ViewModelProvider(ViewModelStoreHolder(0))
            return provider[FamilyTeamViewModel::class.java]
        }
    }

    /**
     * Set to true after the first successful operator lookup and never reset, so a later family
     * without a room id keeps the previous operator.
     */
    private var operatorReady = false

    /**
     * Team 操作器，用于发送消息
     */
    var operator: SessionOperator<OutgoingMessage>? = null
        /**
         * Only loadOperator assigns it.
         */
        private set

    /**
     * 输入框文本
     */
    val textLiveData: MutableLiveData<CharSequence> = MutableLiveData()

    /**
     * 消息发送结果（源数据）
     */
    private val sendResultLiveData: MutableLiveData<Resource<IMMessage, Void>> = MutableLiveData()

    /**
     * 消息发送结果（失败时为该结果，否则为空）
     */
    val successResults: LiveData<Resource<IMMessage, Void>?> = sendResultLiveData.map { if (it.isError) it else null }

    // region 状态监听
    /**
     * 用于状态检测的源 LiveData
     */
    val statusSource: MutableLiveData<Resource<IMMessage, Void>> = MutableLiveData()

    /**
     * 状态监听（失败时为该结果，否则为空）
     */
    val statusResults: LiveData<Resource<IMMessage, Void>?> = statusSource.map { if (it.isError) it else null }
    // endregion

    /**
     * 发送中状态
     */
    val sendingLiveData: LifeLiveData<Boolean> = LifeLiveData()

    /**
     * 家族信息，用于获取 Team 会话
     */
    val familyItemLiveData: LifeLiveData<FamilyItem> = LifeLiveData()

    /**
     * 直播间 ID（用于埋点）
     */
    val roomId: MutableLiveData<Long> = MutableLiveData()

    /**
     * Every new family value runs loadOperator again; there is no same-room check here, so the
     * operator is looked up each time.
     */
    private val familyItemObserver: Observer<FamilyItem> = Observer {
        loadOperator()
    }

    /**
     * 全局会话回调（用于监听同步完成，重新加载 Team operator）
     */
    private val sessionCallback: NimTransListener2 = object : NimTransListener2 {
        override fun onTransReceived(obj: NimTransObj?) {
            val requestCode = obj?.requestCode
            when (requestCode) {
                14 -> {
                    // Reloads the operator for the current family; nothing happens while
                    // familyItemLiveData has no room id.
                    if (obj?.roomType == LoginSyncStatus.SYNC_COMPLETED.ordinal) {
                        // 同步完成，重新加载 Team operator
                        loadOperator()
                    }
                }
            }
        }
    }

    /**
     * onCleared removes both registrations made here.
     */
    init {
        // 注册家族信息观察者
        familyItemLiveData.observeForeverWithNoStick(familyItemObserver)
        // 注册全局会话回调
        val sessionService = ServiceLocator.instance.getService(ISessionService::class.java)
        sessionService?.addGlobalCallback(sessionCallback)
    }

    /**
     * 发送文本消息
     * @param text 文本内容
     * @param isClearTxt 是否清空输入框
     * @param attachments 附件列表，例如图片
     * @param callBack 发送结果回调, true 表示发送成功, false 表示发送失败
     */
    fun sendMessage(text: CharSequence, isClearTxt: Boolean = false, attachments: List<Attachment> = listOf(), callBack: ((Boolean) -> Unit)? = null) {
        // operator 未准备好，直接回调失败
        if (!operatorReady) {
            // The caller learns of the failure synchronously; nothing is logged or sent and the
            // input is not cleared.
            callBack?.invoke(false)
            return
        }

        // The attachments are serialized to a JSON array and go, with the family group type, in
        // the map passed along with the text.
        val textMsg = OutgoingMessage.createText(
            text.toString(),
            mapOf(
                "attachments" to Attachment.toJsonArray(attachments),
                "groupType" to "family"
            )
        )

        // The BI event is logged before the send result is known, so it records every attempt that
        // gets past the readiness check, including sends that later fail.
        logSendEvent(text.toString())

        val data = operator?.send(textMsg)
        // A result that is neither success nor error invokes no callback but is still posted.
        // postValue lets the result be published from any thread, but when several posts come
        // quickly, observers may see only the latest.
        data?.observeForeverOnce { result ->
            Logger3.info("bae-team", "textmsg status:${result.status}")
            if (result.isSuccess) {
                callBack?.invoke(true)
            } else if (result.isError) {
                callBack?.invoke(false)
            }
            sendResultLiveData.postValue(result)
        }

        // The input is cleared as soon as the send starts, not when it succeeds.
        if (isClearTxt) {
            textLiveData.value = ""
        }
    }

    /**
     * 加载 Team operator
     */
    private fun loadOperator() {
        val familyItem = familyItemLiveData.value
        val yunxinRoomId = familyItem?.yunxinRoomId
        if (!yunxinRoomId.isNullOrEmpty()) {
            val sessionService = ServiceLocator.instance.getService(ISessionService::class.java)
            // The operator is replaced on every call, even when the room has not changed.
            operator = sessionService.getTeam(yunxinRoomId).operator
            operatorReady = true
        }
    }

    /**
     * 埋点：发送消息事件
     * @param text 发送的文本
     */
    private fun logSendEvent(text: String) {
        BILogEvent.instance().doLog {
            mspm = "26.P1.S000.M000.K196.23778"

            putExtra("_resource_1_type", "liveroomno")
            // If roomId was never set, value is null and toString yields the text "null".
            putExtra("_resource_1_id", roomId.value.toString())
            putExtra("text", text)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // 移除 familyItemLiveData 上的观察者
        familyItemLiveData.removeObserver(familyItemObserver)
        // 移除全局会话回调
        val sessionService = ServiceLocator.instance.getService(ISessionService::class.java)
        // This removes both registrations made in init.
        sessionService?.removeGlobalCallback(sessionCallback)
    }
}

/**
 * A message the server refused for breaking the rules: it stays in the list as failed (so it can be
 * resent) and the tip tells the sender why.
 */
fun SessionOperator<OutgoingMessage>.markViolation(message: IMMessage, tip: String) {
    // The status is changed before save so that the stored message carries the failed state.
    message.status = MsgStatusEnum.fail
    save(message)
    ToastHelper.showToast(tip)
}
