package unnamed

/**
 * The kind of live room or call channel that a piece of work belongs to (the default kind, a music
 * room, a party room, a video or audio call, ...).
 */
enum class Channel2 {
    default_,
    music,
    funClub,
    video,
    audio,
    party,
    audio_liveroom,
    listenTogether,
    karaokePK,
    moyi,
    moyi_family,
    moyi_party,
    moyi_party_family,
    moyi_multi_video,
    funToKsong,
    mix_pk,
    multiPK,
    moyiPK,
    gmoyi,
    gmoyi_party,
    lookParty,
    pkToKsong,
    kaya,
    xinyan,
    ruffgo,
    sunbird,
    forfun,
    cheers_party,
    cheers
}
