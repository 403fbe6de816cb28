/*
 * Describes one live push task in public fields: id, push address, layout, audio config, mode,
 * server recording flag and extra info. Native code reads the task through the annotated getters.
 * The getters apply none of the documented limits on taskId, url or extraInfo. They only return
 * what was assigned, except getLiveMode, which turns the mode constant into its ordinal.
 */
package com.netease.yunxin.lite.model.live;

import com.netease.lava.webrtc.CalledByNative;

/**
 * 直播推流的URL，推流布局，推流配置，以及录制模式。
 */
public  class LiteSDKLiveStreamTaskInfo {
    /**
     * 为直播推流任务提供的 ID，用于标识视频直播推流任务。
     * 您需要保证 taskId 的唯一性，只能包含小写字母、大写字母、数字和下划线，长度不超过 31 字节。
     */
    public String taskId;
    /**
     * 视频直播推流地址，必须以 rtmp:// 开头。
     */
    public String url;
    /**
     * 视频直播的画布和布局设置
     */
    public LiteSDKLiveStreamLayout layout;
    /**
     * 视频直播的音轨采样率、码率、声道数等推流配置
     */
    public LiteSDKLiveConfig config;
    /**
     * 视频直播的模式，视频模式或者纯音频模式
     */
    public LiteSDKLiveStreamMode liveMode = LiteSDKLiveStreamMode.kLiteSDKLsModeVideo;   ///< 默认为视频模式

    /**
     * 是否开启服务器录制功能。为 true 时，开启服务器录制功能，录制文件将保存至网易云信视频云存储。默认为 false。
     */
    public boolean serverRecordEnabled = false;                         ///< 默认关闭录制功能
    /**
     * 附加信息，长度不超过1024字节
     */
    public String extraInfo;

    /**
     * Returns the object that was assigned, not a copy, or null if no config was set. Native code
     * then reads the audio settings through that object's own getters.
     */
    @CalledByNative
    public LiteSDKLiveConfig getConfig() {
        return config;
    }

    @CalledByNative
    public String getExtraInfo() {
        return extraInfo;
    }

    @CalledByNative
    public LiteSDKLiveStreamLayout getLayout() {
        return layout;
    }

    /**
     * Uses ordinal(), so with the declared order kLiteSDKLsModeVideo is 0 and kLiteSDKLsModeAudio
     * is 1. A null liveMode throws NullPointerException here.
     */
    @CalledByNative
    public int getLiveMode() {
        return liveMode.ordinal();
    }

    @CalledByNative
    public String getTaskId() {
        return taskId;
    }

    @CalledByNative
    public String getUrl() {
        return url;
    }

    @CalledByNative
    public boolean isServerRecordEnabled() {
        return serverRecordEnabled;
    }

    public enum LiteSDKLiveStreamLayoutMode {
        layoutFloatingRightVertical,          //浮窗竖向排列在右侧,默认模式,支持自定义背景图,小流默认自动填入占位图
        layoutFloatingLeftVertical,           //浮窗竖向排列在左侧，支持自定义背景图,小流默认自动填入占位图
        layoutSplitScreen,                    //均分模式，支持平铺稿模式下定义背景图
        layoutSplitScreenScaling,             //均分裁切模式，支持平铺稿模式下定义背景图
        layoutCustom,                         //自定义布局模式
        layoutAudioOnly,                      //纯音频模式
        layoutSubscribe,                      //订阅模式
    }
    /**
     * 直播模式
     */
    public enum LiteSDKLiveStreamMode {
        kLiteSDKLsModeVideo,  //有视频流的推流模式
        kLiteSDKLsModeAudio   //纯音频的推流模式，使用该模式时 LiteSDKLiveStreamLayout 中的大部分属性将无效
    }
}
