/*
 * Carries one snapshot of session-wide statistics: CPU, memory, battery, duration, byte totals,
 * bitrates, round-trip times, packet loss and jitter, split into tx and rx and into audio and
 * video. Native code creates it through the private constructor and fills it with the
 * @CalledByNative setters. Each setter assigns one field, so their order does not matter, and Java
 * code reads the public fields afterwards. Any field that is never set keeps its initial 0.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKMediaStatsCommon {
    
    /**
     * Usage figures are plain ints with no unit or range check here, so whatever native code
     * passes is stored as it is.
     */
    public int cpuAppUsage = 0;    
    public int cpuIdleUsage = 0;    
    public int cpuTotalUsage = 0;    
    public int memoryAppUsage = 0;    
    public int memoryTotalUsage = 0;    
    public int memoryAppKbytes = 0;
    /**
     * Battery readings are stored unchecked, so a negative value, for instance, passes straight
     * through.
     */
    public int batteryCapacity = 0;
    public int batteryCurrent = 0;
    public int batteryVoltage = 0;

    public int batteryTemperature = 0;

    /**
     * This is an int, not a boolean, so the charging state is whatever number native code sends; 0
     * is also its starting value.
     */
    public int batteryIsCharging = 0;

    public int totalDuration = 0;
    /**
     * Byte counters are long, unlike the int rates below, so totals past Integer.MAX_VALUE (about
     * 2.1 billion) still fit.
     */
    public long txBytes = 0;
    public long rxBytes = 0;
    /**
     * The audio and video byte fields are set apart from txBytes and rxBytes; nothing here makes
     * the parts add up to the totals.
     */
    public long txAudioBytes = 0;

    public long txVideoBytes = 0;

    public long rxAudioBytes = 0;

    public long rxVideoBytes = 0;

    /**
     * Kbitrate fields are ints that hold the value native code passes, with no scaling in this
     * class.
     */
    public int txAudioKbitrate = 0; 

    public int rxAudioKbitrate = 0;

    public int txVideoKbitrate = 0;

    public int rxVideoKbitrate = 0;

    /**
     * Round-trip time is kept per direction, up and down, as two separate ints.
     */
    public int upRtt = 0;

    public int downRtt = 0;

    /**
     * Each direction and media kind has both a loss rate and a loss sum; the two are set
     * independently, and neither is derived from the other here.
     */
    public int txAudioPacketLossRate = 0;

    public int txVideoPacketLossRate = 0;

    public int txAudioPacketLossSum = 0;

    public int txVideoPacketLossSum = 0;
    
    /**
     * Jitter follows the same tx/rx and audio/video split as loss.
     */
    public int txAudioJitter = 0;
    
    public int txVideoJitter = 0;
    
    /**
     * The rx group mirrors the tx fields above, one for one.
     */
    public int rxAudioPacketLossRate = 0;
    
    public int rxVideoPacketLossRate = 0;
    
    public int rxAudioPacketLossSum = 0; 

    public int rxVideoPacketLossSum = 0;
    
    public int rxAudioJitter = 0;
    
    public int rxVideoJitter = 0;

    /**
     * Private, so instances can only be created inside this class or by native code.
     */
    @CalledByNative
    private LiteSDKMediaStatsCommon(){}

    /**
     * Calling a setter twice keeps only the last value, because no setter merges or accumulates.
     */
    @CalledByNative
    public void setBatteryCapacity(int batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    @CalledByNative
    public void setBatteryCurrent(int batteryCurrent) {
        this.batteryCurrent = batteryCurrent;
    }

    @CalledByNative
    public void setBatteryIsCharging(int batteryIsCharging) {
        this.batteryIsCharging = batteryIsCharging;
    }

    @CalledByNative
    public void setBatteryTemperature(int batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    @CalledByNative
    public void setBatteryVoltage(int batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    @CalledByNative
    public void setCpuAppUsage(int cpuAppUsage) {
        this.cpuAppUsage = cpuAppUsage;
    }

    @CalledByNative
    public void setCpuIdleUsage(int cpuIdleUsage) {
        this.cpuIdleUsage = cpuIdleUsage;
    }

    @CalledByNative
    public void setCpuTotalUsage(int cpuTotalUsage) {
        this.cpuTotalUsage = cpuTotalUsage;
    }

    @CalledByNative
    public void setDownRtt(int downRtt) {
        this.downRtt = downRtt;
    }

    @CalledByNative
    public void setMemoryAppKbytes(int memoryAppKbytes) {
        this.memoryAppKbytes = memoryAppKbytes;
    }

    @CalledByNative
    public void setMemoryAppUsage(int memoryAppUsage) {
        this.memoryAppUsage = memoryAppUsage;
    }

    @CalledByNative
    public void setMemoryTotalUsage(int memoryTotalUsage) {
        this.memoryTotalUsage = memoryTotalUsage;
    }

    @CalledByNative
    public void setRxAudioBytes(long rxAudioBytes) {
        this.rxAudioBytes = rxAudioBytes;
    }

    @CalledByNative
    public void setRxAudioJitter(int rxAudioJitter) {
        this.rxAudioJitter = rxAudioJitter;
    }

    @CalledByNative
    public void setRxAudioKbitrate(int rxAudioKbitrate) {
        this.rxAudioKbitrate = rxAudioKbitrate;
    }

    @CalledByNative
    public void setRxAudioPacketLossRate(int rxAudioPacketLossRate) {
        this.rxAudioPacketLossRate = rxAudioPacketLossRate;
    }

    @CalledByNative
    public void setRxAudioPacketLossSum(int rxAudioPacketLossSum) {
        this.rxAudioPacketLossSum = rxAudioPacketLossSum;
    }

    @CalledByNative
    public void setRxBytes(long rxBytes) {
        this.rxBytes = rxBytes;
    }

    @CalledByNative
    public void setRxVideoBytes(long rxVideoBytes) {
        this.rxVideoBytes = rxVideoBytes;
    }

    @CalledByNative
    public void setRxVideoJitter(int rxVideoJitter) {
        this.rxVideoJitter = rxVideoJitter;
    }

    @CalledByNative
    public void setRxVideoKbitrate(int rxVideoKbitrate) {
        this.rxVideoKbitrate = rxVideoKbitrate;
    }

    @CalledByNative
    public void setRxVideoPacketLossRate(int rxVideoPacketLossRate) {
        this.rxVideoPacketLossRate = rxVideoPacketLossRate;
    }

    @CalledByNative
    public void setRxVideoPacketLossSum(int rxVideoPacketLossSum) {
        this.rxVideoPacketLossSum = rxVideoPacketLossSum;
    }

    @CalledByNative
    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    @CalledByNative
    public void setTxAudioBytes(long txAudioBytes) {
        this.txAudioBytes = txAudioBytes;
    }

    @CalledByNative
    public void setTxAudioJitter(int txAudioJitter) {
        this.txAudioJitter = txAudioJitter;
    }

    @CalledByNative
    public void setTxAudioKbitrate(int txAudioKbitrate) {
        this.txAudioKbitrate = txAudioKbitrate;
    }

    @CalledByNative
    public void setTxAudioPacketLossRate(int txAudioPacketLossRate) {
        this.txAudioPacketLossRate = txAudioPacketLossRate;
    }

    @CalledByNative
    public void setTxAudioPacketLossSum(int txAudioPacketLossSum) {
        this.txAudioPacketLossSum = txAudioPacketLossSum;
    }

    @CalledByNative
    public void setTxBytes(long txBytes) {
        this.txBytes = txBytes;
    }

    @CalledByNative
    public void setTxVideoBytes(long txVideoBytes) {
        this.txVideoBytes = txVideoBytes;
    }

    @CalledByNative
    public void setTxVideoJitter(int txVideoJitter) {
        this.txVideoJitter = txVideoJitter;
    }

    @CalledByNative
    public void setTxVideoKbitrate(int txVideoKbitrate) {
        this.txVideoKbitrate = txVideoKbitrate;
    }

    @CalledByNative
    public void setTxVideoPacketLossRate(int txVideoPacketLossRate) {
        this.txVideoPacketLossRate = txVideoPacketLossRate;
    }

    @CalledByNative
    public void setTxVideoPacketLossSum(int txVideoPacketLossSum) {
        this.txVideoPacketLossSum = txVideoPacketLossSum;
    }

    @CalledByNative
    public void setUpRtt(int upRtt) {
        this.upRtt = upRtt;
    }
}
