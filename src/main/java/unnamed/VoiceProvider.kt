package unnamed

/**
 * The RTC vendor behind a call or a room. It is the same set as EngineType (AGORA, YUNXIN, ZEGO,
 * ALI), so both names stand for one type.
 */
typealias VoiceProvider = EngineType
