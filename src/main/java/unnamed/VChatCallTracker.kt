/*
 * Sends one-to-one call events to the vChatMonitor sampler and keeps all call state in this single
 * object. A receiver click logs first, then stamps the time, clears joined and remembers the
 * channel. A caller join logs the time since that stamp and clears it. A caller cancel is logged
 * only when no join followed the click and the channel matches.
 */
package unnamed

import com.netease.cloudmusic.monitor.Monitor

/**
 * 视频/语音 1v1 呼叫事件上报
 *
 * - [onReceiverClick]：接听方点击接听按钮
 * - [onCallerJoined]：主叫视角，对方（接听方）加入频道，按公式算出本次呼叫耗时并上报
 * - [onCallerCanceled]：主叫视角，未收到 joined 事件时上报 caller_canceled
 *
 */
object VChatCallTracker {
    // Monitor 缓存起来，避免每次都走 ServiceLocator
    private var monitor: Monitor? = null

    // 开始时间戳（ms）：接听后置当前时间，上报 caller_joined 后置 0
    private var startTime: Long = 0

    /**
     * Set by onCallerJoined and cleared by onReceiverClick; while it is true, onCallerCanceled
     * reports nothing.
     */
    private var joined: Boolean = false

    // 上一次 receiver_click 的频道号，用于校验 canceled 的频道是否一致
    private var lastChannel: String = ""

    /**
     * 上报一条 vChatMonitor 事件。
     */
    private fun logEvent(
        scene: String,
        type: String,
        originType: Int,
        supplier: Int,
        duration: Long,
        channel: String
    ) {
        // The monitor is fetched lazily, and ensureSampler runs only on that fetch. If the service
        // comes back null, the fetch repeats on the next event and the safe calls drop this event.
        if (monitor == null) {
            monitor = ServiceLocator
                .instance
                .getService(Monitor::class.java)
            monitor?.ensureSampler("vChatMonitor")
        }

        val map = mutableMapOf<String, Any?>()
        // caller_joined / receiver_click / caller_canceled
        map["scene"] = scene
        // audio / video / audio_match / video_match
        map["type"] = type
        // 1000 / 1001 / 2000 / 2001
        map["originType"] = originType.toString()
        // 单位 ms
        map["duration"] = duration
        map["supplier"] = supplier.toString()
        // 频道号
        map["channel"] = channel

        monitor?.log("vChatMonitor", 3, map)
    }

    /**
     * 主叫视角，对方（接听方）加入，算耗时并上报。
     */
    fun onCallerJoined(originType: Int, supplier: Int, channel: String) {
        joined = true
        // Time since the last onReceiverClick, or 0 if there is none. For example, a click at
        // 10_000 ms and a join at 12_500 ms give 2_500.
        val duration = if (startTime > 0L) System.currentTimeMillis() - startTime else 0L
        logEvent(
            scene = "caller_joined",
            type = typeName(originType),
            originType = originType,
            supplier = supplier,
            duration = duration,
            channel = channel
        )
        resetStartTime()
    }

    /**
     * 主叫视角，取消未收到 joined 时上报 caller_canceled。
     */
    fun onCallerCanceled(originType: Int, supplier: Int, channel: String) {
        if (joined) {
            return
        }
        // The cancel must name the channel of the last receiver click. After onReceiverClick with
        // "a", a cancel for "a" is logged, but one for "b" or "" is not. A click made with the
        // default empty channel blocks every later cancel.
        if (channel.isEmpty() || lastChannel.isEmpty() || channel != lastChannel) {
            return
        }
        logEvent(
            scene = "caller_canceled",
            type = typeName(originType),
            originType = originType,
            supplier = supplier,
            duration = 0L,
            channel = channel
        )
    }

    /**
     * 接听方视角，接听按钮点击 = 用户真实接听动作，于此处开始计算本次耗时。
     */
    fun onReceiverClick(originType: Int, supplier: Int, channel: String = "") {
        logEvent(
            scene = "receiver_click",
            type = typeName(originType),
            originType = originType,
            supplier = supplier,
            duration = 0L,
            channel = channel
        )
        // Starts a fresh cycle: the stamp feeds the next caller_joined duration, and joined and
        // lastChannel gate the next cancel.
        startTime = System.currentTimeMillis()
        joined = false
        lastChannel = channel
    }

    private fun resetStartTime() {
        startTime = 0L
    }

    private fun typeName(type: Int): String = when (type) {
        1000 -> "audio"
        2000 -> "video"
        1001 -> "audio_match"
        2001 -> "video_match"
        else -> "unknown_$type"
    }
}
