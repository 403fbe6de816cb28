package unnamed

/**
 * Why a game is loaded; value is the lower-camel string sent to the server as playStateType.
 */
enum class PlayStateType(val value: String) {
    Normal("normal"),
    SwitchGame("switchGame"),
    Recharge("recharge"),
    RechargeFail("rechargeFail")
}
