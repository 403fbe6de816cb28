/*
 * Exposes audio recording, upload and playback to H5 and RN pages through one shared
 * RecordRpcHandler, which is built on first use. The start, upload, play-start and play-end
 * handlers keep the request that invoked them and answer it later. That answer goes out when the
 * matching callback event, registered in registerEventTypes, reaches their accept method. The end
 * handler only stops recording and sends no reply. The companion builds the "record" module events
 * that carry end, upload and play-end results back to the page.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.record

import android.Manifest
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import unnamed.HandlerRegistry2
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import unnamed.StringPairCallback
import unnamed.RpcResult
import unnamed.RpcJsonHelper
import unnamed.NativeRpcMessage
import unnamed.BundleType

class RecordHandler(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {

    override fun offer(webType: BundleType): Boolean {
        return webType === BundleType.RN || webType === BundleType.H5
    }

    /**
     * Built once with the bridge and its activity, falling back to the application context when no
     * activity is attached; every handler below shares this instance.
     */
    private val recorderLazy: Lazy<RecordRpcHandler> = lazy {
        RecordRpcHandler(bridge, bridge.activity ?: ApplicationWrapper.getInstance())
    }

    private fun lazyRecorder(): RecordRpcHandler {
        return recorderLazy.value
    }

    /**
     * When set, lets StartRecordHandler refuse a new start while it reports a recording in
     * progress.
     */
    interface RecordState {
        fun isRecording(): Boolean
    }

    private var stateChecker: RecordState? = null

    fun getRecorder(): RecordRpcHandler {
        return lazyRecorder()
    }

    override fun registerHandlers() {
        handlerClasses.put("start", StartRecordHandler::class.java) // 开始录音
        handlerClasses.put("end", EndRecordHandler::class.java) // 录音结束
        handlerClasses.put("upload", UploadHandler::class.java) // 上传录音
        handlerClasses.put("playStart", PlayStartHandler::class.java) // 播放录音
        handlerClasses.put("playEnd", PlayEndHandler::class.java) // 停止播放
    }

    /**
     * Each callback name is routed to the handler whose accept branch tests the same string, so
     * the two must change together.
     */
    override fun registerEventTypes() {
        super.registerEventTypes()
        eventHandlerTypes.put("uploadCallback", arrayOf(UploadHandler::class.java))
        eventHandlerTypes.put("playStartCallback", arrayOf(PlayStartHandler::class.java))
        eventHandlerTypes.put("playEndCallback", arrayOf(PlayEndHandler::class.java))
        eventHandlerTypes.put("startRecordCallback", arrayOf(StartRecordHandler::class.java))
    }

    override fun release() {
        // Calling lazyRecorder here builds the recorder if no request ever did, then releases it.
        super.release()
        lazyRecorder().release()
    }

    inner class StartRecordHandler(private val dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher),
        StringPairCallback {
        /**
         * Only the latest start request is kept; a second start before the callback replaces it,
         * so the first is never answered.
         */
        private var currentMessage: NativeRpcMessage? = null

        /**
         * Events other than "startRecordCallback" are ignored.
         */
        override fun accept(event: String?, messageJson: String?) {
            when (event) {
                "startRecordCallback" -> {
                    val result = RpcJsonHelper.parse(messageJson)
                    // The reply code is the callback JSON's "code" (0 when absent, via optInt),
                    // and the whole JSON goes back as data. For example, {"code":200} answers the
                    // stored start request with code 200.
                    bridge.sendResponse(
                        RpcResult.createWithData(
                            currentMessage,
                            result.optInt("code"),
                            result
                        )
                    )
                }
            }
        }

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            // With no stateChecker set, this test is false and recording proceeds. When the
            // checker reports recording, the page gets code 403 and startRecord is not called.
            if (stateChecker?.isRecording() ?: false) {
                bridge.sendResponse(
                    RpcResult.createWithCode(
                        currentMessage, 403
                    )
                )
                return
            }
            currentMessage = rpcMessage;
            // All options except noisesuppress are passed as strings; missing keys give "", and a
            // missing noisesuppress gives false.
            val limit = rpcMessage.params.optString("limit");
            val noiseSuppress = rpcMessage.params.optBoolean("noisesuppress");
            val sampleRate = rpcMessage.params.optString("samplerate");
            val peak = rpcMessage.params.optString("peak");
            lazyRecorder().startRecord(limit, noiseSuppress, sampleRate, peak)
        }

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.RN || webType === BundleType.H5
        }

        /**
         * Returns RECORD_AUDIO as this handler's route list; it is the only handler here that
         * names a permission.
         */
        override fun getRoutes(): MutableList<String> {
            return arrayListOf(Manifest.permission.RECORD_AUDIO)
        }
    }

    inner class EndRecordHandler(private val dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.RN || webType === BundleType.H5
        }

        /**
         * No reply is sent from here; the companion's createEndMessage builds the separate "end"
         * event that carries localId and duration.
         */
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            lazyRecorder().stopRecording()
        }
    }

    inner class UploadHandler(private val dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher),
        StringPairCallback {
        /**
         * Holds the upload request until "uploadCallback" arrives; a newer upload replaces it, and
         * only the newer one is then answered.
         */
        private var currentMessage: NativeRpcMessage? = null

        override fun accept(event: String?, messageJson: String?) {
            when (event) {
                "uploadCallback" -> {
                    val result = RpcJsonHelper.parse(messageJson)
                    bridge.sendResponse(
                        RpcResult.createWithData(
                            currentMessage,
                            result.optInt("code"),
                            result
                        )
                    )
                }
            }
        }

        /**
         * An absent "id" is passed on as an empty string.
         */
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            currentMessage = rpcMessage;
            val id = rpcMessage.params.optString("id");
            lazyRecorder().uploadRecord(id)
        }

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.RN || webType === BundleType.H5
        }
    }

    inner class PlayStartHandler(private val dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher),
        StringPairCallback {
        /**
         * Holds the play request until "playStartCallback" answers it; a newer play request
         * replaces it.
         */
        private var currentMessage: NativeRpcMessage? = null

        override fun accept(event: String?, messageJson: String?) {
            when (event) {
                "playStartCallback" -> {
                    val result = RpcJsonHelper.parse(messageJson)
                    bridge.sendResponse(
                        RpcResult.createWithData(
                            currentMessage,
                            result.optInt("code"),
                            result
                        )
                    )
                }
            }
        }

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            currentMessage = rpcMessage;
            val id = rpcMessage.params.optString("id");
            lazyRecorder().playRecord(id)
        }

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.RN || webType === BundleType.H5
        }
    }

    inner class PlayEndHandler(private val dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher),
        StringPairCallback {
        /**
         * Holds the stop request until "playEndCallback" answers it; a newer stop request replaces
         * it.
         */
        private var currentMessage: NativeRpcMessage? = null

        override fun accept(event: String?, messageJson: String?) {
            when (event) {
                "playEndCallback" -> {
                    val result = RpcJsonHelper.parse(messageJson)
                    bridge.sendResponse(
                        RpcResult.createWithData(
                            currentMessage,
                            result.optInt("code"),
                            result
                        )
                    )
                }
            }
        }

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            currentMessage = rpcMessage;
            rpcMessage.params.optString("id");
            lazyRecorder().pausePlayback()
        }

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.RN || webType === BundleType.H5
        }
    }

    companion object {

        @JvmStatic
        fun createPlayEndMessage(): NativeRpcMessage {
            // The play-end event carries an empty params string.
            return NativeRpcMessage.createEventNoObject(
                "record",
                "playEnd",
                ""
            )
        }

        @JvmStatic
        fun createEndMessage(localId: String, duration: Long): NativeRpcMessage {
            return NativeRpcMessage.createEventNoObject(
                "record",
                "end",
                RpcJsonHelper.jsonOf("localId", localId, "duration", duration)
            )
        }

        @JvmStatic
        fun createUploadFailMessage(localId: String, playUrl: String): NativeRpcMessage {
            return NativeRpcMessage.createEventNoObject(
                "record",
                "uploadFail",
                RpcJsonHelper.jsonOf("localId", localId, "playUrl", playUrl)
            )
        }

        /**
         * uploadFail and uploadEnd both carry localId and playUrl; only uploadEnd adds nosKey.
         */
        @JvmStatic
        fun createUploadEndMessage(
            localId: String,
            playUrl: String,
            nosKey: String
        ): NativeRpcMessage {
            return NativeRpcMessage.createEventNoObject(
                "record",
                "uploadEnd",
                RpcJsonHelper.jsonOf("localId", localId, "playUrl", playUrl, "nosKey", nosKey)
            )
        }
    }
}
