/*
 * Reports video playback events to the statistics service: errors as videoError, first-frame
 * timing as videoFirstframe, and decode type with dropped frames as videoBlock. Each method looks
 * up IStatistic again and drops the event when no service is returned. The log arguments alternate
 * between key and value.
 */
package unnamed;

import com.netease.cloudmusic.core.statistic.IStatistic;

public class VideoStatsListener implements EventReporter3 {

    @Override
    public void reportSession(int erroCode, int errorReason, String videoId, String videoUrl) {
        IStatistic statistic = ServiceFacade.getService(IStatistic.class);
        if (statistic != null) {
            statistic.log("videoError", "erroCode", erroCode, "errorReason", errorReason, "videoId", videoId, "videoUrl", videoUrl);
        }
    }

    @Override
    public void reportTiming(long firstFrame, String videoId, String videoUrl) {
        IStatistic statistic = ServiceFacade.getService(IStatistic.class);
        if (statistic != null) {
            statistic.log("videoFirstframe", "firstFrame", firstFrame, "videoId", videoId, "videoUrl", videoUrl);
        }
    }

    @Override
    public void reportFailure(int decodeType, int dropFrames, String videoId, String videoUrl) {
        IStatistic statistic = ServiceFacade.getService(IStatistic.class);
        if (statistic != null) {
            statistic.log("videoBlock", "decodeType", decodeType, "dropFrames", dropFrames, "videoId", videoId, "videoUrl", videoUrl);
        }
    }

}
