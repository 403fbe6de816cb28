/*
 * Session handler for custom-attachment messages. ready() exposes its state LiveData, and revoke
 * preparation is routed to a BaseViewModel bound to the given coroutine scope.
 */
package com.netease.live.im.operator

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import com.netease.live.im.vm.BaseViewModel
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import org.json.JSONObject
import unnamed.AbstractIMSessionHandler
import unnamed.ChatMessageItem
import unnamed.CoroutineContextHolder
import unnamed.CustomMessageAttachment
import unnamed.IMMessageBuilder
import unnamed.MessageConverter3
import unnamed.Resource

/**
 * 操作含消息Session
 */
open class OperatorSession(
        id: String,
        type: SessionTypeEnum,
        factory: MessageConverter3,
        sender: IMMessageBuilder,
        private val scope: CoroutineContextHolder
) : AbstractIMSessionHandler<CustomMessageAttachment>(id, type, factory,sender) {

    override val stateLiveData = LifeLiveData<ChatMessageItem>()
    /**
     * Built on first revoke, so a session that never revokes creates no view model.
     */
    private val viewModel by lazy { BaseViewModel(scope) }

    fun ready(): LifeLiveData<ChatMessageItem> {
        return stateLiveData
    }

    /**
     * Returns the view model's send result for this session id, as a Resource pairing the
     * attachment type with JSONObject.
     */
    override fun prepareRevokeResult(resource: CustomMessageAttachment): LiveData<Resource<CustomMessageAttachment, JSONObject>> {
        return viewModel.send(id,resource)
    }

}
