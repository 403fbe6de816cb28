/*
 * Holds one audio frame that native code creates through the private constructor and fills field
 * by field through the setters.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.nio.ByteBuffer;

@Keep
public class LiteSDKAudioFrame {

  /**
   * Stays 0 unless native code calls setType.
   */
  public int type = 0;
  public int sampleRate;
  public int channels;
  public int bytesPerSample;
  public int samplesPerChannel;
  /**
   * setData stores the reference to the buffer that native code passes; the buffer contents are
   * not copied here.
   */
  public ByteBuffer data;

  @CalledByNative
  private LiteSDKAudioFrame() {}

  @CalledByNative
  public void setType(int type) {
    this.type = type;
  }

  @CalledByNative
  public void setSampleRate(int sampleRate) {
    this.sampleRate = sampleRate;
  }

  @CalledByNative
  public void setChannels(int channels) {
    this.channels = channels;
  }

  @CalledByNative
  public void setBytesPerSample(int bytesPerSample) {
    this.bytesPerSample = bytesPerSample;
  }

  @CalledByNative
  public void setSamplesPerChannel(int samplesPerChannel) {
    this.samplesPerChannel = samplesPerChannel;
  }

  @CalledByNative
  public void setData(ByteBuffer data) {
    this.data = data;
  }
}
