// Stand-in for the RTC SDK's NERtcEncryptionConfig (com.netease.lava.nertc.sdk.encryption): media encryption of the
// channel.
package com.netease.lava.nertc.sdk.encryption;

public class NERtcEncryptionConfig {
    public NERtcEncryptionMode mode = NERtcEncryptionMode.GMCryptoSM4ECB;
    public String key;
    public enum NERtcEncryptionMode {
        GMCryptoSM4ECB
    }
}
