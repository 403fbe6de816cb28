/*
 * Holds the buffer rule values as public fields with no logic of their own; this class sets no
 * range on any field, so any int the rules give, zero or negative, reaches the reader unchanged.
 */
package unnamed;

/**
 * The player buffer rules the preload server hands out, read by PreloadParams.parseRules; a
 * value missing from the rules stays 0 or false.
 */
public class PreloadRules {
    public int launchDelay;
    public int bufferTime;
    public int jitterBufferSize;
    public int jitterBufferMin;
    public int jitterBufferMax;
    public int jitterBufferUpDuration;
    public int jitterBufferDownDuration;
    public int jitterBufferUpH;
    public int jitterBufferUpL;
    public int jitterBufferDown;
    public int flushBufferSize;
    public int flushBufferDurationH;
    public int flushBufferDurationM;
    public int flushBufferDurationL;
    /**
     * The fields from here to aFlushBufferDurationL repeat the names of the fields above with an a
     * prefix, one for one, and each keeps its own value.
     */
    public int aBufferTime;
    public int aJitterBufferSize;
    public int aJitterBufferMin;
    public int aJitterBufferMax;
    public int aJitterBufferUpDuration;
    public int aJitterBufferDownDuration;
    public int aJitterBufferUpH;
    public int aJitterBufferUpL;
    public int aJitterBufferDown;
    public int aFlushBufferSize;
    public int aFlushBufferDurationH;
    public int aFlushBufferDurationM;
    public int aFlushBufferDurationL;
    public boolean uploadLog;
    public boolean uploadStatistics;
    public int analyzeDuration;
}
