package biz.flutter

import com.netease.cloudmusic.INoProguard

/**
 * Tells callers whether Flutter pages may be opened on this device.
 */
interface IFlutterService : INoProguard {

    fun canOpenFlutter(): Boolean
}
