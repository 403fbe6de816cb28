/*
 * Names steps of a game's lifecycle, from token fetch through load and leave, plus errors. Each
 * constant carries a lower-camel-case string in value.
 */
package unnamed

enum class GameEvent(val value: String){
    GetGameTokenStart("getGameTokenStart"),
    GetGameToken("getGameToken"),
    GameLoadStart("gameLoadStart"),
    GameLoad("gameLoad"),
    GameSdkLoad("gameSdkLoad"),
    GameLeaveStart("gameLeaveStart"),
    GameLeave("gameLeave"),
    NotInit("notInit"),
    GamePageResume("gamePageResume"),
    OnError("onError"),
    GameRefresh("gameRefresh"),
    GameMini("gameMini"),
}
