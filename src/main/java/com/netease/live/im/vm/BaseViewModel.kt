/*
 * Sends a chatroom message through a Retrofit ChatRoomApi that is built lazily from the network
 * service's apiRetrofit. send passes the attachment and a callApi lambda to the inherited load,
 * and returns the LiveData that load produces. The lambda turns the attachment into the form
 * fields for the send request.
 */
package com.netease.live.im.vm

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import org.json.JSONObject
import unnamed.CoroutineContextHolder
import unnamed.CustomMessageAttachment
import unnamed.Resource
import unnamed.ServiceLocator

class BaseViewModel(scope: CoroutineContextHolder) : BaseDataSource<CustomMessageAttachment, JSONObject>(scope) {

    /**
     * Lazy, so the service lookup and Retrofit proxy creation happen on the first api() call, and
     * that one instance is reused afterwards.
     */
    private val apiHolder = lazy {
        ServiceLocator.instance.getService(INetworkService::class.java)
            .apiRetrofit
            .create(ChatRoomApi::class.java)

    }

    private fun api(): ChatRoomApi {
        return apiHolder.value
    }

    fun send(id: String, request: CustomMessageAttachment): LiveData<Resource<CustomMessageAttachment, JSONObject>> = load(
        request,
        callApi = { r ->
            val msgJson = JSONObject()
            when (request.msgTypeEnum) {
                MsgTypeEnum.image -> {
                    msgJson.put("msgType", request.count)
                    msgJson.put("nosKey", request.nosKey)

                }
                else -> {
                    msgJson.put("msg", request.msg)
                }
            }
            api().sendMessage(
                mapOf(
                    "chatroomId" to id,
                    "msgType" to request.count,
                    "bizType" to request.title,
                    "biLog" to request.rawJson.toString(),
                    "clientExt" to (request.payloadJson ?: JSONObject()),
                    "clientInfo" to (request.configJson ?: JSONObject()),
                    "msgBody" to msgJson.toString()
                )
            )
        })
}
