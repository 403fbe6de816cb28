/*
 * Integer codes for live push states. The values are not contiguous: 505, 506, 511 and 512.
 */
package com.netease.yunxin.lite.model.live;

public interface LiteSDKLiveStreamStateCode {
    //正常推流
    int kLiteSDKLiveStreamStatePushing = 505;
    //本次推流失败
    int kLiteSDKLiveStreamStatePushFail = 506;
    //正常停止
    int kLiteSDKLiveStreamStatePushStopped = 511;
    //占位图片相关错误，如占位图片未添加或者图片编码画面尺寸与占位图尺寸不同
    int kLiteSDKLiveStreamStateImageError = 512;
}
