/*
 * Converts each pre-decode frame from the lite engine into the public frame type and hands it to
 * the wrapped observer. onFrame does the conversion through adoptAudioFrame and calls the observer
 * directly on the thread that delivered the frame.
 */
package com.netease.lava.nertc.impl.wrapper;

import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeFrameInfo;
import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeObserver;
import com.netease.yunxin.lite.model.LiteSDKPreDecodeFrameInfo;
import com.netease.yunxin.lite.model.LiteSDKPreDecodeObserver;

public class NERtcPreDecodeObserverWrapper implements LiteSDKPreDecodeObserver {
    private final NERtcPreDecodeObserver observer;

    public NERtcPreDecodeObserverWrapper(NERtcPreDecodeObserver observer) {
        this.observer = observer;
    }

    /**
     * Handles video frames as well as audio frames, despite its name. Both the video and the audio
     * sub-info are filled whatever the media type. Media types 0 and 1 pass through unchanged, and
     * every other value becomes 100; for example, 5 maps to 100.
     */
    private NERtcPreDecodeFrameInfo adoptAudioFrame(LiteSDKPreDecodeFrameInfo audioFrame) {
        NERtcPreDecodeFrameInfo target = new NERtcPreDecodeFrameInfo();
        if (audioFrame.mediaType == 0) {
            target.mediaType = 0;
        } else if (audioFrame.mediaType == 1) {
            target.mediaType = 1;
        } else {
            target.mediaType = 100;
        }
        target.uid = audioFrame.uid;
        target.timestampMs = audioFrame.timestampMs;
        // The payload reference is assigned rather than copied, so the observer gets the same
        // object the engine passed in.
        target.data = audioFrame.data;
        target.length = audioFrame.length;
        target.codec = audioFrame.codec;
        target.isMainStream = audioFrame.isMainStream;
        // Writes into the sub-objects that the new target already holds instead of creating new
        // ones.
        NERtcPreDecodeFrameInfo.PreDecodeVideoInfo videoInfo = target.videoInfo;
        videoInfo.isKeyFrame = audioFrame.isKeyFrame;
        videoInfo.height = audioFrame.height;
        videoInfo.width = audioFrame.width;
        NERtcPreDecodeFrameInfo.PreDecodeAudioInfo audioInfo = target.audioInfo;
        audioInfo.perTimeMs = audioFrame.perTimeMs;
        audioInfo.toc = audioFrame.toc;
        return target;
    }

    @Override
    public void onFrame(LiteSDKPreDecodeFrameInfo info) {
        observer.onFrame(adoptAudioFrame(info));
    }
}
