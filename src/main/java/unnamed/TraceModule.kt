/*
 * Modules a trace can belong to, each carrying a fixed string in value.
 */
package unnamed

enum class TraceModule(val value: String) {
    Lifecycle("lifecycle"),
    Initialization("Initialization"),
    Network("network"),
    IM("im"),
    Player("player"),
    RTC_Player_Yunxin("rtc_yunixn"),
    RTC_Player_Agora("rtc_agora"),
    RTC_Player_Zego("rtc_zego"),
    Leave("leave")
}
