package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.record

import android.Manifest
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import unnamed.BaseJsHandler
import unnamed.BaseRpcHandler
import unnamed.BridgeCallback
import unnamed.JsResponseFactory
import unnamed.RpcJsonHelper
import unnamed.RpcMessage
import unnamed.WebType

class RecordHandler(dispatcher: JSBridgeDispatcher) : BaseJsHandler(dispatcher) {

    override fun supportsWebType(webType: WebType): Boolean {
        return webType === WebType.RN || webType === WebType.H5
    }

    private val recorderLazy: Lazy<RecordRpcHandler> = lazy {
        RecordRpcHandler(mDispatcher, mDispatcher.activity ?: ApplicationWrapper.getInstance())
    }

    private fun lazyRecorder(): RecordRpcHandler {
        return recorderLazy.value
    }

    interface RecordState {
        fun isRecording(): Boolean
    }

    private var stateChecker: RecordState? = null

    fun getRecorder(): RecordRpcHandler {
        return lazyRecorder()
    }

    override fun registerHandlers() {
        mHandlerClassMap.put("start", StartRecordHandler::class.java) // 开始录音
        mHandlerClassMap.put("end", EndRecordHandler::class.java) // 录音结束
        mHandlerClassMap.put("upload", UploadHandler::class.java) // 上传录音
        mHandlerClassMap.put("playStart", PlayStartHandler::class.java) // 播放录音
        mHandlerClassMap.put("playEnd", PlayEndHandler::class.java) // 停止播放
    }

    override fun registerEventTypes() {
        super.registerEventTypes()
        mReceiverClassMap.put("uploadCallback", arrayOf(UploadHandler::class.java))
        mReceiverClassMap.put("playStartCallback", arrayOf(PlayStartHandler::class.java))
        mReceiverClassMap.put("playEndCallback", arrayOf(PlayEndHandler::class.java))
        mReceiverClassMap.put("startRecordCallback", arrayOf(StartRecordHandler::class.java))
    }

    override fun release() {
        super.release()
        lazyRecorder().release()
    }

    inner class StartRecordHandler(private val dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher),
        BridgeCallback {
        private var currentMessage: RpcMessage? = null

        override fun accept(event: String?, messageJson: String?) {
            when (event) {
                "startRecordCallback" -> {
                    val result = RpcJsonHelper.parse(messageJson)
                    bridge.sendResponse(
                        JsResponseFactory.createResult(
                            currentMessage,
                            result.optInt("code"),
                            result
                        )
                    )
                }
            }
        }

        override fun invoke(rpcMessage: RpcMessage) {
            if (stateChecker?.isRecording() ?: false) {
                bridge.sendResponse(
                    JsResponseFactory.createWithCode(
                        currentMessage, 403
                    )
                )
                return
            }
            currentMessage = rpcMessage;
            val limit = rpcMessage.params.optString("limit");
            val noiseSuppress = rpcMessage.params.optBoolean("noisesuppress");
            val sampleRate = rpcMessage.params.optString("samplerate");
            val peak = rpcMessage.params.optString("peak");
            lazyRecorder().startRecord(limit, noiseSuppress, sampleRate, peak)
        }

        override fun supportsWebType(webType: WebType): Boolean {
            return webType === WebType.RN || webType === WebType.H5
        }

        override fun requiredPermissions(): MutableList<String> {
            val defaultList = arrayListOf(Manifest.permission.RECORD_AUDIO)
            return defaultList
        }
    }

    inner class EndRecordHandler(private val dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher) {
        override fun supportsWebType(webType: WebType): Boolean {
            return webType === WebType.RN || webType === WebType.H5
        }

        override fun invoke(rpcMessage: RpcMessage) {
            lazyRecorder().stopRecording()
        }
    }

    inner class UploadHandler(private val dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher),
        BridgeCallback {
        private var currentMessage: RpcMessage? = null

        override fun accept(event: String?, messageJson: String?) {
            when (event) {
                "uploadCallback" -> {
                    val result = RpcJsonHelper.parse(messageJson)
                    bridge.sendResponse(
                        JsResponseFactory.createResult(
                            currentMessage,
                            result.optInt("code"),
                            result
                        )
                    )
                }
            }
        }

        override fun invoke(rpcMessage: RpcMessage) {
            currentMessage = rpcMessage;
            val id = rpcMessage.params.optString("id");
            lazyRecorder().uploadRecord(id)
        }

        override fun supportsWebType(webType: WebType): Boolean {
            return webType === WebType.RN || webType === WebType.H5
        }
    }

    inner class PlayStartHandler(private val dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher),
        BridgeCallback {
        private var currentMessage: RpcMessage? = null

        override fun accept(event: String?, messageJson: String?) {
            when (event) {
                "playStartCallback" -> {
                    val result = RpcJsonHelper.parse(messageJson)
                    bridge.sendResponse(
                        JsResponseFactory.createResult(
                            currentMessage,
                            result.optInt("code"),
                            result
                        )
                    )
                }
            }
        }

        override fun invoke(rpcMessage: RpcMessage) {
            currentMessage = rpcMessage;
            val id = rpcMessage.params.optString("id");
            lazyRecorder().playRecord(id)
        }

        override fun supportsWebType(webType: WebType): Boolean {
            return webType === WebType.RN || webType === WebType.H5
        }
    }

    inner class PlayEndHandler(private val dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher),
        BridgeCallback {
        private var currentMessage: RpcMessage? = null

        override fun accept(event: String?, messageJson: String?) {
            when (event) {
                "playEndCallback" -> {
                    val result = RpcJsonHelper.parse(messageJson)
                    bridge.sendResponse(
                        JsResponseFactory.createResult(
                            currentMessage,
                            result.optInt("code"),
                            result
                        )
                    )
                }
            }
        }

        override fun invoke(rpcMessage: RpcMessage) {
            currentMessage = rpcMessage;
            rpcMessage.params.optString("id");
            lazyRecorder().pausePlayback()
        }

        override fun supportsWebType(webType: WebType): Boolean {
            return webType === WebType.RN || webType === WebType.H5
        }
    }

    companion object {

        @JvmStatic
        fun createPlayEndMessage(): RpcMessage {
            return RpcMessage.create(
                "record",
                "playEnd",
                ""
            )
        }

        @JvmStatic
        fun createEndMessage(localId: String, duration: Long): RpcMessage {
            return RpcMessage.create(
                "record",
                "end",
                RpcJsonHelper.jsonOf("localId", localId, "duration", duration)
            )
        }

        @JvmStatic
        fun createUploadFailMessage(localId: String, playUrl: String): RpcMessage {
            return RpcMessage.create(
                "record",
                "uploadFail",
                RpcJsonHelper.jsonOf("localId", localId, "playUrl", playUrl)
            )
        }

        @JvmStatic
        fun createUploadEndMessage(
            localId: String,
            playUrl: String,
            nosKey: String
        ): RpcMessage {
            return RpcMessage.create(
                "record",
                "uploadEnd",
                RpcJsonHelper.jsonOf("localId", localId, "playUrl", playUrl, "nosKey", nosKey)
            )
        }
    }
}
