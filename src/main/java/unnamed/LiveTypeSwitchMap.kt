/*
 * Builds a lookup from each LiveType ordinal to a fixed case number from 1 to 29. The table is
 * filled once, when the object is first used.
 */
package unnamed

// Case indices used when switching over LiveType.
object LiveTypeSwitchMap {
    @JvmField
    val `$SwitchMap$unnamed$zq` = IntArray(LiveType.values().size)

    init {
        // Case numbers are fixed by these lines and don't depend on the enum's declaration order,
        // since each entry is addressed by ordinal. Renumbering changes which case a type reaches.
        `$SwitchMap$unnamed$zq`[LiveType.default_.ordinal] = 1
        `$SwitchMap$unnamed$zq`[LiveType.music.ordinal] = 2
        `$SwitchMap$unnamed$zq`[LiveType.funClub.ordinal] = 3
        `$SwitchMap$unnamed$zq`[LiveType.video.ordinal] = 4
        `$SwitchMap$unnamed$zq`[LiveType.audio.ordinal] = 5
        `$SwitchMap$unnamed$zq`[LiveType.party.ordinal] = 6
        `$SwitchMap$unnamed$zq`[LiveType.audio_liveroom.ordinal] = 7
        `$SwitchMap$unnamed$zq`[LiveType.listenTogether.ordinal] = 8
        `$SwitchMap$unnamed$zq`[LiveType.karaokePK.ordinal] = 9
        `$SwitchMap$unnamed$zq`[LiveType.moyi.ordinal] = 10
        `$SwitchMap$unnamed$zq`[LiveType.moyi_family.ordinal] = 11
        `$SwitchMap$unnamed$zq`[LiveType.moyi_party.ordinal] = 12
        `$SwitchMap$unnamed$zq`[LiveType.moyi_party_family.ordinal] = 13
        `$SwitchMap$unnamed$zq`[LiveType.moyi_multi_video.ordinal] = 14
        `$SwitchMap$unnamed$zq`[LiveType.funToKsong.ordinal] = 15
        `$SwitchMap$unnamed$zq`[LiveType.mix_pk.ordinal] = 16
        `$SwitchMap$unnamed$zq`[LiveType.multiPK.ordinal] = 17
        `$SwitchMap$unnamed$zq`[LiveType.moyiPK.ordinal] = 18
        `$SwitchMap$unnamed$zq`[LiveType.gmoyi.ordinal] = 19
        `$SwitchMap$unnamed$zq`[LiveType.gmoyi_party.ordinal] = 20
        `$SwitchMap$unnamed$zq`[LiveType.lookParty.ordinal] = 21
        `$SwitchMap$unnamed$zq`[LiveType.pkToKsong.ordinal] = 22
        `$SwitchMap$unnamed$zq`[LiveType.kaya.ordinal] = 23
        `$SwitchMap$unnamed$zq`[LiveType.xinyan.ordinal] = 24
        `$SwitchMap$unnamed$zq`[LiveType.ruffgo.ordinal] = 25
        `$SwitchMap$unnamed$zq`[LiveType.sunbird.ordinal] = 26
        `$SwitchMap$unnamed$zq`[LiveType.forfun.ordinal] = 27
        `$SwitchMap$unnamed$zq`[LiveType.cheers_party.ordinal] = 28
        `$SwitchMap$unnamed$zq`[LiveType.cheers.ordinal] = 29
    }
}
