// Stand-in for the RTC SDK's NERtcSpatializerRoomProperty (com.netease.lava.nertc.sdk.audio): the room that spatial
// audio simulates.
package com.netease.lava.nertc.sdk.audio;

/**
 * Defaults give a small, transparent room with every scalar at 1; each enum carries an int type
 * starting at 0.
 */
public class NERtcSpatializerRoomProperty {
    public NERtcSpatializerRoomCapacity roomCapacity = NERtcSpatializerRoomCapacity.kNERtcSpatializerRoomCapacitySmall;
    public NERtcSpatializerMaterialName material = NERtcSpatializerMaterialName.kNERtcSpatializerMaterialTransparent;
    public float reflectionScalar = 1;
    public float reverbGain = 1;
    public float reverbTime = 1;
    public float reverbBrightness = 1;
    public enum NERtcSpatializerRoomCapacity {
        kNERtcSpatializerRoomCapacitySmall(0), kNERtcSpatializerRoomCapacityMedium(1), kNERtcSpatializerRoomCapacityLarge(2);

        private final int type;

        NERtcSpatializerRoomCapacity(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum NERtcSpatializerMaterialName {
        kNERtcSpatializerMaterialTransparent(0), kNERtcSpatializerMaterialWood(1), kNERtcSpatializerMaterialCurtain(2);

        private final int type;

        NERtcSpatializerMaterialName(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
