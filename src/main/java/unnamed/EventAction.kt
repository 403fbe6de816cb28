package unnamed

/**
 * Events a mini-game engine reports back to the manager through [EventSink].
 */
enum class EventAction {
    CdnDelay,
    PrepareLoad,
    SdkLoaded,
    GameLoaded,
    Refresh,
    RenewToken,
    SDKError,
    SDKUnload
}
