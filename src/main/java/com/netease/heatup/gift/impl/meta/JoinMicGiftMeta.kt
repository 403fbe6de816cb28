/*
 * Holds seven nullable, mutable fields, each with a default value, that JoinMicGiftMetaJsonAdapter
 * reads and writes as JSON keys of the same names.
 */
package com.netease.heatup.gift.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JoinMicGiftMeta public constructor(
	public var backpackInfo: PackInfoMeta? = null,
	public var missionProgress: Int? = 0,
	public var missionStatus: Int? = 0,
	public var newRoomFemale: Boolean? = false,
	public var popupText: String? = "",
	public var progressRate: Long? = 0L,
	public var targetValue: Long? = 0L,
) : KAbsModel() {
	/**
	 * Two integer state codes, 0 and 1, and two string keys kept as shared constants.
	 */
	public companion object {
		public const val MISSION_STATE_DOING: Int = 0

		public const val MISSION_STATE_FINISHED: Int = 1

		public const val PARAM_JOIN_MIC_PROGRESS_TIME: String = "param_join_mic_progress_time"

		public const val PARAM_JOIN_MIC_TOTAL_TIME: String = "param_join_mic_total_time"
	}
}
