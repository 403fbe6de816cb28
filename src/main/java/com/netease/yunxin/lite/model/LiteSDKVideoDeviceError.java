package com.netease.yunxin.lite.model;

/**
 * 摄像头设备错误码
 */
public interface LiteSDKVideoDeviceError {
    //设备没有提供任何帧数据
    int kLiteSDKVideoDeviceErrorNoFrame = 0;
    //无法使用后台摄像头
    int kLiteSDKVideoDeviceErrorNotAvailableInBackground = 1;
    //音频设备被其他客户端使用
    int kLiteSDKVideoDeviceErrorAudioDeviceInUseByAnotherClient = 2;
    //视频设备被其他客户端使用
    int kLiteSDKVideoDeviceErrorVideoDeviceInUseByAnotherClient = 3;
    //多个应用程序正在前台在设备上运行, 暂不支持
    int kLiteSDKVideoDeviceErrorNotAvailableWithMultipleForegroundApps = 4;
}
