/*
 * Lazily created singleton that logs video playback statistics and forwards them through a
 * VideoStatsListener. First-frame timings and stalls are counted, and only every
 * uploadThreshold-th call is sent unless alwaysUpload is set. Playback errors are sent on every
 * call.
 */
package unnamed;

import android.util.Log;

/**
 * 视频播放数据统计类，耗时，卡顿，错误数据统计
 *
 */
public class VideoStatisticManager {

    private static final String TAG = "VideoStatisticManager";
    private int uploadThreshold = 10;//延迟上报阈值
    private int firstFrameCount = 0;//首帧耗时
    private int blockCount = 0;//卡顿
    private boolean alwaysUpload = false;
    private EventReporter3 reporter = new VideoStatsListener();

    private static volatile VideoStatisticManager instance;

    private VideoStatisticManager() {
    }

    /**
     * Double-checked locking on the volatile field, so the lock is taken only while no instance
     * exists yet.
     */
    public static VideoStatisticManager getInstance() {
        if (instance == null) {
            synchronized (VideoStatisticManager.class) {
                if (instance == null) {
                    instance = new VideoStatisticManager();
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * 卡顿数据统计
     *
     * @param errorCount 卡顿类型
     * @param blockTime  卡顿帧数
     * @param videoId    视频ID
     * @param videoUrl   视频播放地址
     */
    public void reportBlock(int errorCount, int blockTime, String videoId, String videoUrl) {
        Log.d(TAG, "blockMonitor, type: " + errorCount + ", frames: " + blockTime + ", videoId: " + videoId + ", videoUrl: " + videoUrl);

        if (!alwaysUpload){
            // The pre-increment lets the tenth call (count reaches 10) fall through. Only that
            // call's arguments are reported; the earlier nine are only logged.
            if (++blockCount < uploadThreshold) {
                return;
            }
        }

        reporter.reportFailure(errorCount, blockTime, videoId, videoUrl);
        // Resetting after the report starts the next window of uploadThreshold calls; with
        // alwaysUpload the counter stays at 0.
        blockCount = 0;
        Log.d(TAG, "blockMonitor upload");
    }

    /**
     * 播放错误记录
     *
     * @param errorType 错误码
     * @param errorCode 错误原因
     * @param videoId   视频ID
     * @param videoUrl  视频播放地址
     */
    public void reportError(int errorType, int errorCode, String videoId, String videoUrl) {
        // Errors bypass the threshold and are reported on each call.
        reporter.reportSession(errorType, errorCode, videoId, videoUrl);
        Log.d(TAG, "errorMonitor, code: " + errorType + ", reason: " + errorCode + ", videoId: " + videoId + ", videoUrl: " + videoUrl);

    }

    /**
     * 首帧耗时
     *
     * @param duration 首帧耗时ms
     * @param videoId  视频ID
     * @param videoUrl 视频播放地址
     */
    public void reportFirstFrame(long duration, String videoId, String videoUrl) {
        Log.d(TAG, "firstFrameMonitor, duration: " + duration + ", videoId: " + videoId + ", videoUrl: " + videoUrl);

        if (!alwaysUpload) {
            if (++firstFrameCount < uploadThreshold) {
                return;
            }
        }

        reporter.reportTiming(duration, videoId, videoUrl);
        firstFrameCount = 0;
        Log.d(TAG, "firstFrameMonitor upload");

    }
}
