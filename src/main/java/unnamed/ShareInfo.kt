/*
 * Carries share and playback statistics fields and turns them into a flat map. toMap serializes
 * the object with Moshi, reads the JSON back as a map, then merges in the customInfoMap entries.
 * Both spellings such as resource_type and resourcetype are separate properties and separate keys.
 */
package unnamed

import androidx.annotation.WorkerThread
import java.io.Serializable

data class ShareInfo(
    val resource_type: String? = null,
    val resourcetype: String? = null,
    val resource_id: String? = null,
    val resourceid: String? = null,
    val source: String? = null,
    val download: Int = 0,
    val sourceid: String? = null,
    val songid: String? = null,
    val is_horizontal: Int = 0,
    val is_autoplay: Int = 0,
    val org_sourcepage_type: String? = null,
    val org_sourcepageid: String? = null,
    val org_source_type: String? = null,
    val org_source_id: String? = null,
    val page: String? = null,
    val type: String? = null,
    val alg: String? = null,

    val logInfo:String? = null,

    private var customInfoMap: Map<String, Any>? = null
) : Serializable {

    @WorkerThread
    fun toMap(): Map<String, Any>? {
        // Any serialization or parsing failure makes toMap return null instead of throwing.
        return runCatching {
            val customInfoMap = customInfoMap
            // The custom map is cleared before toJson so it is not written as a nested object. The
            // finally block restores it even when toJson throws.
            this.customInfoMap = null
            val json = try {
                MoshiFactory.build().adapter(ShareInfo::class.java).toJson(this)
            } finally {
                this.customInfoMap = customInfoMap
            }
            val result = MoshiFactory.build().adapter(Map::class.java).fromJson(json) as MutableMap<String, Any>?
            if (customInfoMap != null && result != null) {
                // Custom entries are added last, so they overwrite serialized fields with the same
                // key; for example, a custom "page" entry replaces the page property.
                result.putAll(customInfoMap)
            }
            result
        }.getOrNull()
    }

    override fun toString(): String {
        return "VideoPlayBICommonInfo(resource_type=$resource_type, resourcetype=$resourcetype, resource_id=$resource_id, resourceid=$resourceid, source=$source, download=$download, sourceid=$sourceid, songid=$songid, is_horizontal=$is_horizontal, is_autoplay=$is_autoplay, org_sourcepage_type=$org_sourcepage_type, org_sourcepageid=$org_sourcepageid, org_source_type=$org_source_type, org_source_id=$org_source_id, page=$page, type=$type, alg=$alg, logInfo=$logInfo, customInfoMap=$customInfoMap)"
    }

    companion object {
        private const val serialVersionUID: Long = -1650378112941489871L
    }
}
