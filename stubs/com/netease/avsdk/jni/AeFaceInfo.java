// Stand-in for the media engine SDK's AeFaceInfo (com.netease.avsdk.jni): faces found in a camera frame.
package com.netease.avsdk.jni;

public class AeFaceInfo {
    public int m_faceNum;
}
