package com.netease.live.login.meta

/**
 * Login types of the middle account server; [type] is the value sent as the `type` field.
 */
enum class MiddleLoginType(val type: Int) {
    UNKNOWN(-1),
    No(0),
    Phone(1),
    Quick(2),
    Google(3),
    Facebook(4),
    Twitter(5),
    SNAPCHAT(6),
    Mail(7)
}

/**
 * True unless this has the same type value as Quick.
 */
fun MiddleLoginType.isNotQuick() = this.type != MiddleLoginType.Quick.type

/**
 * Whether this is a third-party (sns) account type; sent as the sns login's `initNow` flag.
 */
fun MiddleLoginType.toSnsType(): Boolean = when (this) {
    MiddleLoginType.Google, MiddleLoginType.Facebook, MiddleLoginType.Twitter, MiddleLoginType.SNAPCHAT -> true
    else -> false
}
