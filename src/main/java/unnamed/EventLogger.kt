/*
 * Collects analytics events as key-value maps and turns them into LogItem records. Each
 * EventLogger method fills a map whose "action" entry names the event kind and hands it to
 * BaseViewModel.log or BaseViewModel.logBatch. The toLogItem extension then switches on that same
 * "action" value and picks a fixed record name. It stamps the shared locale, language, channel and
 * app-version fields, and maps the other entries onto LogContent's seven slots. The key names
 * written by the builders must therefore match the keys toLogItem reads, or those values fall back
 * to empty strings and zero.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.netease.appcommon.log.LogContent
import com.netease.appcommon.log.LogItem
import com.netease.appcommon.log.BaseViewModel
import com.netease.appservice.language.Language
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.ChannelUtil
import com.netease.cloudmusic.utils.VersionUtils
import java.util.Locale

object EventLogger {

/**
 * Builds an event with the caller's own action value plus phone number and duration, and sends it
 * through logBatch. toLogItem turns it into a record only when that action is one it has a branch
 * for, such as "app_query" or "app_verify", where the phone number lands in LogContent's fourth
 * slot.
 */
fun logAction(
    action: String,
    step: String,
    event: String,
    source: String,
    phoneNum: String,
    duration: Long,
    ext: Map<String, Any?>
) {
    val event = mapOf(
        "action" to action,
        "step" to step,
        "event" to event,
        "source" to source,
        "phoneNum" to phoneNum,
        "duration" to duration,
        "ext" to ext
    )
    BaseViewModel.logBatch(event)
}

/**
 * Page-open events carry no source, duration or "target" entry, so the "page_open" branch of
 * toLogItem fills those slots with an empty string and zero.
 */
fun logPageOpen(step: String, event: String, ext: Map<String, Any> = emptyMap()) {
    val event = mapOf(
        "action" to "page_open",
        "event" to event,
        "step" to step,
        "ext" to ext
    )

    BaseViewModel.log(event)
}

/**
 * Every payment event is tagged "pay". orderId and duration default to "" and 0, which toLogItem
 * copies unchanged into LogContent, and it serializes ext there as JSON text.
 */
@Suppress("LocalVariableName")
fun logPayment(
    step: String, event: String, source: String, orderId: String = "", duration: Long = 0, ext: Map<String, Any> = emptyMap()
) {
    BaseViewModel.log(
        mapOf(
            "action" to "pay",
            "step" to step,
            "event" to event,
            "source" to source,
            "orderId" to orderId,
            "duration" to duration,
            "ext" to ext,
        )
    )
}

/**
 * A step of the payment flow, logged as a payment event; params with no value are left out.
 */
fun logFlow(
    step: String, event: String, source: String, orderId: String = "", duration: Long = 0, params: Map<String, Any?> = emptyMap()
) {
    // Null values are dropped before the call because logPayment's ext only accepts non-null
    // values; for example {"a" to 1, "b" to null} reaches logPayment as {"a" to 1}.
    logPayment(step, event, source, orderId, duration, buildMap { params.forEach { (k, v) -> if (v != null) put(k, v) } })
}

/**
 * A recharge funnel event: its category (such as "confirm" or "not_enough_vchat_answer"), the
 * action ("click" or "impress"), the source that led there (page, or mappingIds) and extra fields.
 */
fun logEvent(
    category: String, action: String = "click", page: String = "", extParam: Map<String, Any> = emptyMap(), mappingIds: String = ""
) {
    // The action value ("click" by default) is stored under "action", and that value matches none
    // of the branches in toLogItem, so toLogItem returns null for these maps. The source is page,
    // or mappingIds only when page is empty; both empty give "".
    BaseViewModel.log(
        mapOf(
            "action" to action,
            "event" to category,
            "source" to page.ifEmpty { mappingIds },
            "ext" to extParam,
        )
    )
}

/**
 * The literal "rommmsg" is what toLogItem matches on, so the value written here and the value
 * compared there must change together.
 */
fun logRomMessage(actionCode: String, source: String, tvWallkey: String, position: String, liveRoomNo: String, @Suppress("SameParameterValue") businessType: String = "tvWall") {
    val map = mutableMapOf<String, Any>(
        "action" to "rommmsg",
        "actionCode" to actionCode,
        "source" to source,
        "tvWallKey" to tvWallkey,
        "position" to position,
    )
    // Without a room number no "ext" entry is written, and toLogItem then serializes an empty map
    // to "{}". businessType is only ever sent together with liveRoomNo.
    if (liveRoomNo.isNotEmpty()) {
        map["ext"] = mapOf(
            "liveRoomNo" to liveRoomNo,
            "businessType" to businessType,
        )
    }
    BaseViewModel.log(map)
}

/**
 * deviceId is read back by toLogItem into LogContent's fourth slot. Like logAction, this goes
 * through logBatch rather than log.
 */
fun logUserInit(step: String, event: String, source: String, deviceId: String, duration: Long, ext: Map<String, Any?>) {
    val event = mapOf(
        "action" to "userInit",
        "step" to step,
        "event" to event,
        "source" to source,
        "deviceId" to deviceId,
        "duration" to duration,
        "ext" to ext
    )
    BaseViewModel.logBatch(event)
}
}

/**
 * Returns null for any action without a branch, including a missing one. Every read uses a safe
 * cast, so a wrong type becomes the fallback instead of throwing; for example, a duration stored
 * as the Int 5 rather than 5L yields 0.
 */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.toLogItem(): LogItem? {
    var lastItem: LogItem? = null
    val action = this["action"]

    // For "pay" the record name is "pay_success_ratio", and the fifth LogContent slot is always
    // empty.
    if (action == "pay") {
        lastItem = LogItem(
            "pay_success_ratio",
            this["time"] as? Long ?: 0,
            "android",
            "android",
            Locale.getDefault().country,
            Language.server,
            HeatUpVariant.isHeatUp.toString(),
            ChannelUtil.channel,
            VersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance()),
            "",
            LogContent(
                this["step"] as? String ?: "",
                this["event"] as? String ?: "",
                this["source"] as? String ?: "",
                this["orderId"] as? String ?: "",
                "",
                this["duration"] as? Long ?: 0,
                JSONObject(this["ext"] as? Map<String, Any> ?: emptyMap()).toString()
            )
        )
    } else if (action == "miniGame") {
        // Unlike the other branches, this one expects ext to already be a String and passes it
        // through as is, so a map stored there becomes "".
        lastItem = LogItem(
            "gmiddle_game_center_point",
            this["time"] as? Long ?: 0,
            "android",
            "android",
            Locale.getDefault().country,
            Language.server,
            HeatUpVariant.isHeatUp.toString(),
            ChannelUtil.channel,
            VersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance()),
            "",
            LogContent(
                this["point"] as? String ?: "",
                this["event"] as? String ?: "",
                this["source"] as? String ?: "",
                this["gameId"] as? String ?: "",
                this["gameSource"] as? String ?: "",
                this["duration"] as? Long ?: 0,
                this["ext"] as? String ?: ""
            )
        )
    } else if (action == "app_query") {
        // "app_query" and "app_verify" build identical records under "login_note_message". The
        // action itself is not copied into LogContent, so the two cannot be told apart from the
        // record alone.
        lastItem = LogItem(
            "login_note_message",
            this["time"] as? Long ?: 0,
            "android",
            "android",
            Locale.getDefault().country,
            Language.server,
            HeatUpVariant.isHeatUp.toString(),
            ChannelUtil.channel,
            VersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance()),
            "",
            LogContent(
                this["step"] as? String ?: "",
                this["event"] as? String ?: "",
                this["source"] as? String ?: "",
                this["phoneNum"] as? String ?: "",
                "",
                this["duration"] as? Long ?: 0,
                JSONObject(this["ext"] as? Map<String, Any> ?: emptyMap()).toString()
            )
        )
    } else if (action == "app_verify") {
        lastItem = LogItem(
            "login_note_message",
            this["time"] as? Long ?: 0,
            "android",
            "android",
            Locale.getDefault().country,
            Language.server,
            HeatUpVariant.isHeatUp.toString(),
            ChannelUtil.channel,
            VersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance()),
            "",
            LogContent(
                this["step"] as? String ?: "",
                this["event"] as? String ?: "",
                this["source"] as? String ?: "",
                this["phoneNum"] as? String ?: "",
                "",
                this["duration"] as? Long ?: 0,
                JSONObject(this["ext"] as? Map<String, Any> ?: emptyMap()).toString()
            )
        )
    } else if (action == "page_open") {
        lastItem = LogItem(
            "page_open_point",
            this["time"] as? Long ?: 0,
            "android",
            "android",
            Locale.getDefault().country,
            Language.server,
            HeatUpVariant.isHeatUp.toString(),
            ChannelUtil.channel,
            VersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance()),
            "",
            LogContent(
                this["step"] as? String ?: "",
                this["event"] as? String ?: "",
                "",
                this["target"] as? String ?: "",
                "",
                0,
                JSONObject(this["ext"] as? Map<String, Any> ?: emptyMap()).toString()
            )
        )
    } else if (action == "rommmsg") {
        // This branch and "userInit" stamp the current clock time instead of reading "time". The
        // event slot is fixed to "imMsg", and duration is fixed to 0.
        lastItem = LogItem(
            "globalim_roommsg_point",
            System.currentTimeMillis(),
            "android",
            "android",
            Locale.getDefault().country,
            Language.server,
            HeatUpVariant.isHeatUp.toString(),
            ChannelUtil.channel,
            VersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance()),
            "",
            LogContent(
                this["actionCode"] as? String ?: "",
                "imMsg",
                this["source"] as? String ?: "",
                this["tvWallKey"] as? String ?: "",
                this["position"] as? String ?: "",
                0,
                JSONObject(this["ext"] as? Map<String, Any> ?: emptyMap()).toString()
            )
        )
    } else if (action == "userInit") {
        lastItem = LogItem(
            "login_analysis_message",
            System.currentTimeMillis(),
            "android",
            "android",
            Locale.getDefault().country,
            Language.server,
            HeatUpVariant.isHeatUp.toString(),
            ChannelUtil.channel,
            VersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance()),
            "",
            LogContent(
                this["step"] as? String ?: "",
                this["event"] as? String ?: "",
                this["source"] as? String ?: "",
                this["deviceId"] as? String ?: "",
                "",
                this["duration"] as? Long ?: 0,
                JSONObject(this["ext"] as? Map<String, Any> ?: emptyMap()).toString()
            )
        )
    } else if (action == "rtc") {
        // Ext entries are copied first, so milestone, userNo and id overwrite ext keys with the
        // same names. For example, ext {"id" to "a", "x" to 1} with this["id"] = "b" serializes
        // with "x":1 and "id":"b". The "uid" value is stored under the key userNo.
        val map = mutableMapOf<String, Any>()
        val ext: Map<String, Any> = this["ext"] as? Map<String, Any> ?: emptyMap()
        map.putAll(ext)
        map["milestone"] = this["milestone"] as? Long ?: 0L
        map["userNo"] = this["uid"] as? String ?: ""
        map["id"] = this["id"] as? String ?: ""
        lastItem = LogItem(
            "rtc",
            this["time"] as? Long ?: 0,
            "android",
            "android",
            Locale.getDefault().country,
            Language.server,
            HeatUpVariant.isHeatUp.toString(),
            ChannelUtil.channel,
            VersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance()),
            "",
            LogContent(
                this["step"] as? String ?: "",
                this["event"] as? String ?: "",
                this["source"] as? String ?: "",
                this["channelId"] as? String ?: "",
                this["sdk"]  as? String ?: "",
                this["duration"]  as? Long ?: 0,
                JSONObject(map).toString()
            )
        )
    }

    return lastItem
}
