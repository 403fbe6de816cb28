// Stand-in for the RTC SDK's NERtcDistanceRolloffModel (com.netease.lava.nertc.sdk.audio): how range audio fades with
// distance.
package com.netease.lava.nertc.sdk.audio;

public enum NERtcDistanceRolloffModel {
    kNERtcDistanceRolloffLogarithmic, kNERtcDistanceRolloffLinear, kNERtcDistanceRolloffNone, kNERtcDistanceRolloffLinearOnly
}
