package unnamed

/**
 * The stall settings a cloud live pusher hands its engine (CloudLivePusher.settings); -1 means
 * "not set", and the player then leaves the engine's own value.
 * @property lagWorseTime      卡顿判定时间
 * @property lagWorseRatio     卡顿判定比例
 * @property minAudioBandWidth 最低音频带宽
 */
class IndexRange {
    var lagWorseTime: Int
        private set
    var lagWorseRatio: Int
        private set
    var minAudioBandWidth: Int
        private set

    /**
     * All three fields start at -1, and only this class can change them.
     */
    init {
        this.lagWorseTime = -1
        this.lagWorseRatio = -1
        this.minAudioBandWidth = -1
    }
}
