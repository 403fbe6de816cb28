package unnamed

/**
 * live room type
 */
enum class LiveRoomType {
    /**
     * 未知
     */
    default_,

    /**
     * 音乐直播
     */
    music,

    /**
     * 泛娱乐直播间
     */
    funClub,

    /**
     * 视频直播
     */
    video,

    /**
     * 语音直播间
     */
    audio,

    /**
     * 语音派对
     */
    party,

    /**
     * 直播间的语聊房
     */
    audio_liveroom,


    /**
     * 一起听直播间
     */
    listenTogether,

    /**
     * 陌遇直播间
     */
    moyi,
    /**
     * Renaming a constant changes its name(), which valueOf lookups depend on.
     */
    moyi_family,

    /**
     * 卡拉OKPK直播间
     */
    karaokePK,

    /**
     * 混合PK直播间
     */
    mix_pk,

    /**
     * 饭圈唱歌
     */
    funToKsong,

    /**
     * 陌遇语聊直播间
     */
    moyi_party,

    /**
     * 陌遇家族语聊直播间
     */
    moyi_party_family,

    /**
     * 陌遇多人视频直播间
     */
    moyi_multi_video,

    /**
     * 多人PK的直播间
     */
    multiPK,

    /**
     * 陌遇PK直播间
     */
    moyiPK,

    gmoyi,
    gmoyi_party,

    /**
     * PK唱歌直播间
     */
    pkToKsong,

    lookParty,


    /**
     * 卡娅直播间
     */
    kaya,
    xinyan,
    ruffgo,
    sunbird,
    forfun,

    /**
     * 欢愉语聊房
     */
    cheers_party,
    /**
     * Adding constants only at the end keeps the ordinal() of the existing ones unchanged.
     * Inserting elsewhere shifts every constant that follows.
     */
    cheers,
}
