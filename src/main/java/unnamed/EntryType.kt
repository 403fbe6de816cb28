package unnamed

/**
 * The type strings of the home entrances, as the entrance list sends them.
 */
enum class EntryType(val value: String) {
    ROOM("ROOM"),
    VOICE_MATCH("VOICE_MATCH"),
    VIDEO_MATCH("VIDEO_MATCH"),
    CHAT_MATCH("CHAT_MATCH"),
    TASK("TASK"),
    POINT("POINT"),
    SIGNAL("SIGNAL"),
    MASK("MASK"),
    SECRETROOM("SECRETROOM")
}
