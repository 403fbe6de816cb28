/*
 * Converts statistics reports from the lite media engine into the public NERtc stats models and
 * delivers them to an application-supplied observer. Each engine callback builds fresh NERtc
 * objects, copying fields one to one and sometimes renaming them. It then hands the result to a
 * private run helper, which posts the matching observer call through ThreadUtils.runOnUiThread. A
 * null or empty report is dropped without telling the observer. The wrapper keeps no state besides
 * the observer reference, so calls can arrive in any order.
 */
package com.netease.lava.nertc.impl.stats;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.stats.NERtcAudioLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioLayerRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioLayerSend;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioSend;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsCommon;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsNetworkQuality;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsObserver;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoLayerRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoLayerSend;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoSend;
import com.netease.yunxin.lite.util.ThreadUtils;

import java.util.ArrayList;

public class NERtcStatsObserverWrapper implements LiteSDKMediaStatsObserver {

    /**
     * Stored as given and never null-checked; each run helper dereferences it when its posted task
     * runs.
     */
    private final NERtcStatsObserver observer;

    public NERtcStatsObserverWrapper(NERtcStatsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onAudioRecvStats(LiteSDKMediaStatsAudioRecv[] statsReceivedAudioList) {
        // A null or empty report ends here, so the observer never gets onRemoteAudioStats with an
        // empty array.
        if (statsReceivedAudioList == null || statsReceivedAudioList.length == 0) {
            return;
        }
        // Sized to the input so the index below fills every slot in input order; an element at
        // position 2 of the input ends up at statArray[2].
        NERtcAudioRecvStats[] statArray = new NERtcAudioRecvStats[statsReceivedAudioList.length];
        int index = 0;
        for (LiteSDKMediaStatsAudioRecv statsReceivedAudio : statsReceivedAudioList) {
            // Each element and its audioLayerRecvList are used without a null check, so the engine
            // must supply non-null ones.
            NERtcAudioRecvStats sendStats = new NERtcAudioRecvStats();
            sendStats.uid = statsReceivedAudio.userId;
            sendStats.layers = new ArrayList<>();
            for (LiteSDKMediaStatsAudioLayerRecv layerRecv : statsReceivedAudio.audioLayerRecvList) {
                NERtcAudioLayerRecvStats layer = new NERtcAudioLayerRecvStats();
                // Only layerType 0 maps to the main stream; every other value, for example 1 or 5,
                // is reported as the sub stream.
                layer.streamType = layerRecv.layerType == 0
                        ? NERtcAudioStreamType.kNERtcAudioStreamTypeMain
                        : NERtcAudioStreamType.kNERtcAudioStreamTypeSub;
                layer.kbps = layerRecv.receivedBitrate;
                layer.lossRate = layerRecv.audioLossRate;
                layer.volume = layerRecv.volume;
                layer.totalFrozenTime = layerRecv.totalFrozenTime;
                layer.frozenRate = layerRecv.frozenRate;
                layer.peerToPeerDelay = layerRecv.peerToPeerDelay;

                layer.avTimestampDiff = layerRecv.avTimestampDiff;
                sendStats.layers.add(layer);
            }
            statArray[index++] = sendStats;
        }
        // The array is posted to the UI thread rather than delivered on the calling thread, so the
        // observer sees it slightly later.
        runRemoteAudio(statArray);
    }

    @Override
    public void onAudioSendStats(LiteSDKMediaStatsAudioSend statsSentAudio) {
        // Only a null report or null layer list is dropped; an empty list still reaches the
        // observer with an empty audioLayers list, unlike onVideoSendStats.
        if (statsSentAudio == null || statsSentAudio.audioLayerSendList == null) {
            return;
        }
        NERtcAudioSendStats stats = new NERtcAudioSendStats();
        stats.audioLayers = new ArrayList<>();
        for (LiteSDKMediaStatsAudioLayerSend layerSend : statsSentAudio.audioLayerSendList) {
            NERtcAudioLayerSendStats layer = new NERtcAudioLayerSendStats();
            // Same mapping as for received audio: 0 becomes main, anything else becomes sub.
            layer.streamType = layerSend.layerType == 0
                    ? NERtcAudioStreamType.kNERtcAudioStreamTypeMain
                    : NERtcAudioStreamType.kNERtcAudioStreamTypeSub;
            layer.numChannels = layerSend.numChannels;
            layer.capVolume = layerSend.capVolume;
            layer.volume = layerSend.volume;
            // The engine's sentBitrate is exposed under the public name kbps.
            layer.kbps = layerSend.sentBitrate;
            layer.sentSampleRate = layerSend.sentSampleRate;
            layer.lossRate = layerSend.audioLossRate;
            layer.rtt = layerSend.rtt;
            stats.audioLayers.add(layer);
        }
        runLocalAudioStats(stats);
    }

    @Override
    public void onCommonStats(LiteSDKMediaStatsCommon commonStats) {
        if (commonStats == null) {
            return;
        }
        // A new NERtcStats is built on every report, so objects already handed to the observer are
        // never changed afterwards.
        NERtcStats stats = new NERtcStats();
        stats.txBytes = commonStats.txBytes;
        stats.rxBytes = commonStats.rxBytes;

        stats.cpuAppUsage = commonStats.cpuAppUsage;
        stats.cpuTotalUsage = commonStats.cpuTotalUsage;

        // The engine's memoryAppUsage and memoryTotalUsage are published as ratios, and
        // memoryAppKbytes as the size in kilobytes.
        stats.memoryAppUsageRatio = commonStats.memoryAppUsage;
        stats.memoryTotalUsageRatio = commonStats.memoryTotalUsage;
        stats.memoryAppUsageInKBytes = commonStats.memoryAppKbytes;
        stats.totalDuration = commonStats.totalDuration;

        stats.txAudioBytes = commonStats.txAudioBytes;
        stats.txVideoBytes = commonStats.txVideoBytes;
        stats.rxAudioBytes = commonStats.rxAudioBytes;
        stats.rxVideoBytes = commonStats.rxVideoBytes;

        stats.rxAudioKBitRate = commonStats.rxAudioKbitrate;
        stats.rxVideoKBitRate = commonStats.rxVideoKbitrate;
        stats.txAudioKBitRate = commonStats.txAudioKbitrate;
        stats.txVideoKBitRate = commonStats.txVideoKbitrate;

        stats.upRtt = commonStats.upRtt;
        stats.downRtt = commonStats.downRtt;

        stats.txAudioPacketLossRate = commonStats.txAudioPacketLossRate;
        stats.txVideoPacketLossRate = commonStats.txVideoPacketLossRate;
        stats.txAudioPacketLossSum = commonStats.txAudioPacketLossSum;
        stats.txVideoPacketLossSum = commonStats.txVideoPacketLossSum;
        stats.txAudioJitter = commonStats.txAudioJitter;
        stats.txVideoJitter = commonStats.txVideoJitter;
        stats.rxAudioPacketLossRate = commonStats.rxAudioPacketLossRate;
        stats.rxVideoPacketLossRate = commonStats.rxVideoPacketLossRate;
        stats.rxAudioPacketLossSum = commonStats.rxAudioPacketLossSum;
        stats.rxVideoPacketLossSum = commonStats.rxVideoPacketLossSum;
        stats.rxAudioJitter = commonStats.rxAudioJitter;
        stats.rxVideoJitter = commonStats.rxVideoJitter;

        runRtcStats(stats);
    }

    @Override
    public void onNetworkQuality(LiteSDKMediaStatsNetworkQuality[] networkQualities) {
        if (networkQualities == null || networkQualities.length == 0) {
            return;
        }
        // Holds one entry per engine element, in the same order; each element must be non-null.
        NERtcNetworkQualityInfo[] stats = new NERtcNetworkQualityInfo[networkQualities.length];
        int index = 0;
        for (LiteSDKMediaStatsNetworkQuality networkQuality : networkQualities) {
            NERtcNetworkQualityInfo stat = new NERtcNetworkQualityInfo();
            stat.userId = networkQuality.userId;
            // The engine's tx and rx quality values are copied unchanged into upStatus and
            // downStatus.
            stat.upStatus = networkQuality.txNetworkQuality;
            stat.downStatus = networkQuality.rxNetworkQuality;
            stats[index++] = stat;
        }
        runNetworkQuality(stats);
    }

    @Override
    public void onVideoRecvStats(LiteSDKMediaStatsVideoRecv[] videoRcvStats) {
        // Null or empty input is dropped, so onRemoteVideoStats is only called with at least one
        // user.
        if (videoRcvStats == null || videoRcvStats.length == 0) {
            return;
        }
        NERtcVideoRecvStats[] statsArray = new NERtcVideoRecvStats[videoRcvStats.length];
        int index = 0;
        for (LiteSDKMediaStatsVideoRecv statsReceivedVideo : videoRcvStats) {
            NERtcVideoRecvStats videoStats = new NERtcVideoRecvStats();
            videoStats.uid = statsReceivedVideo.userId;
            videoStats.layers = new ArrayList<>();
            // videoLayersRecvStats is iterated directly and must be non-null for every user.
            for (LiteSDKMediaStatsVideoLayerRecv layerRecv : statsReceivedVideo.videoLayersRecvStats) {
                NERtcVideoLayerRecvStats layer = new NERtcVideoLayerRecvStats();
                // Unlike audio, the video layer type is copied as a raw value with no main or sub
                // mapping.
                layer.layerType = layerRecv.layerType;
                layer.width = layerRecv.width;
                layer.height = layerRecv.height;
                layer.receivedBitrate = layerRecv.receivedBitrate;
                // The engine's receivedFrameRate becomes fps, and its decoder and render rates get
                // the longer public names below.
                layer.fps = layerRecv.receivedFrameRate;
                layer.packetLossRate = layerRecv.packetLossRate;
                layer.decoderOutputFrameRate = layerRecv.decoderFrameRate;
                layer.rendererOutputFrameRate = layerRecv.renderFrameRate;
                layer.totalFrozenTime = layerRecv.totalFrozenTime;
                layer.frozenRate = layerRecv.frozenRate;
                // The engine's single codecName field is published as decoderName on the receive
                // side and as encoderName on the send side.
                layer.decoderName = layerRecv.codecName;
                layer.peerToPeerDelay = layerRecv.peerToPeerDelay;
                videoStats.layers.add(layer);
            }
            statsArray[index++] = videoStats;
        }
        runRemoteVideo(statsArray);
    }

    @Override
    public void onVideoSendStats(LiteSDKMediaStatsVideoSend statsSentVideo) {
        // An empty layer array is also dropped here, so onLocalVideoStats always gets at least one
        // layer.
        if (statsSentVideo == null
                || statsSentVideo.videoLayersSendStats == null
                || statsSentVideo.videoLayersSendStats.length == 0) {
            return;
        }
        NERtcVideoSendStats stats = new NERtcVideoSendStats();
        stats.videoLayers = new ArrayList<>();
        for (LiteSDKMediaStatsVideoLayerSend layerSend : statsSentVideo.videoLayersSendStats) {
            NERtcVideoLayerSendStats layer = new NERtcVideoLayerSendStats();
            layer.layerType = layerSend.layerType;
            // Capture size and encoded size are kept apart: capWidth and capHeight come from the
            // capture fields, while width and height come from the layer's own size.
            layer.capWidth = layerSend.captureWidth;
            layer.capHeight = layerSend.captureHeight;
            layer.width = layerSend.width;
            layer.height = layerSend.height;
            layer.sendBitrate = layerSend.sentBitrate;
            layer.encoderOutputFrameRate = layerSend.encoderFrameRate;
            layer.captureFrameRate = layerSend.captureFrameRate;
            layer.targetBitrate = layerSend.targetBitrate;
            layer.encoderBitrate = layerSend.encoderBitrate;
            layer.sentFrameRate = layerSend.sentFrameRate;
            layer.renderFrameRate = layerSend.renderFrameRate;
            layer.encoderName = layerSend.codecName;

            layer.dropBwStrategyEnabled = layerSend.dropBwStrategyEnabled;
            stats.videoLayers.add(layer);
        }
        runLocalVideo(stats);
    }

    /**
     * Each run helper wraps one observer method in a lambda that holds the freshly built stats;
     * runOnUiThread decides on which thread and when it runs.
     */
    private void runLocalAudioStats(NERtcAudioSendStats stats) {
        ThreadUtils.runOnUiThread(() -> observer.onLocalAudioStats(stats));
    }

    private void runRemoteAudio(NERtcAudioRecvStats[] stats) {
        ThreadUtils.runOnUiThread(() -> observer.onRemoteAudioStats(stats));
    }

    private void runLocalVideo(NERtcVideoSendStats stats) {
        ThreadUtils.runOnUiThread(() -> observer.onLocalVideoStats(stats));
    }

    /**
     * The captured array is the same one built in onVideoRecvStats and is not copied before it is
     * posted.
     */
    private void runRemoteVideo(NERtcVideoRecvStats[] stats) {
        ThreadUtils.runOnUiThread(() -> observer.onRemoteVideoStats(stats));
    }

    private void runNetworkQuality(NERtcNetworkQualityInfo[] stats) {
        ThreadUtils.runOnUiThread(() -> observer.onNetworkQuality(stats));
    }

    /**
     * onRtcStats receives the NERtcStats built in onCommonStats, after the UI thread picks up the
     * task.
     */
    private void runRtcStats(NERtcStats stats) {
        ThreadUtils.runOnUiThread(() -> observer.onRtcStats(stats));
    }
}
