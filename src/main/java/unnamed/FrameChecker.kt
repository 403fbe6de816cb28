package unnamed

/**
 * 帧通道是否可用
 *
 */
interface FrameChecker {
    /**
     * 检查帧通道是否可接受
     */
    fun accepts(frame: MicAudioFrame): Boolean

    /**
     * 校验是否丢帧
     */
    fun shouldDrop(frame: MicAudioFrame): Boolean

    /**
     * 通道是否可用
     */
    fun isReady(frame: MicAudioFrame): Boolean
}
