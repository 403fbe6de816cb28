// Stand-in for the media engine SDK's AeFaceBuffer (com.netease.avsdk.jni): faces found in a picture: how many, and a
// beauty score and a gender per face.
package com.netease.avsdk.jni;

public class AeFaceBuffer {
    public int mFaceCount;
    public int[] mFaceBeauty = new int[0];
    public int[] mFaceGender = new int[0];
}
