/*
 * Treats message flags as bits of an Int. addFlag ORs a flag in, and hasFlag requires every bit of
 * the flag to be set.
 */
package unnamed

/**
 * 增加一个消息标识
 */
fun addFlag(content: Int, flag: Int) = content or flag

/**
 * 检测一个消息是否有标识，当包含flag时返回true
 */
fun hasFlag(content: Int, flag: Int) = (content and flag) == flag

/**
 * Only exact single-bit values have a name. A combined value such as 3 (1 or 2) returns null.
 */
fun flagName(input: Int): String? {
    return when (input) {
        1 -> "Chat_up"
        2 -> "Initiate_audio"
        4 -> "Initiate_video"
        8 -> "Complete_audio"
        16 -> "Complete_video"
        32 -> "Follow"
        64 -> "Send_message"
        128 -> "Post"
        256 -> "Present"
        512 -> "chatroom_present"
        1024 -> "chatroom"
        2048 -> "chatroom_mic"
        4096 -> "Send_message_female"
        8192 -> "Initiate_audio_female"
        16384 -> "Initiate_video_female"
        else -> null
    }
}
