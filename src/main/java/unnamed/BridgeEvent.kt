/*
 * Pairs each event constant with its lower-camel-case string value.
 */
package unnamed

enum class BridgeEvent(val value: String) {
    SwitchGame("switchGame"),
    WhenError("whenError"),
    LoadFail("loadFail"),
    ExitRoom("exitRoom"),
    MiniRoom("miniRoom"),
    MiniGame("miniGame"),
}
