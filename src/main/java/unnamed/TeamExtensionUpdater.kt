/*
 * Writes a team's avatar, name and group id into a RecentContact's extension map and reports
 * whether anything changed.
 */
package unnamed

import com.netease.bae.message.impl.team.actor.vm.TeamInfo
import com.netease.nimlib.sdk.msg.model.RecentContact

import java.util.LinkedHashMap

class TeamExtensionUpdater {
	fun updateExtension(raw: RecentContact?, teamInfo: TeamInfo?): Boolean {
		if (raw == null) {
			return false
		}
		if (teamInfo == null) {
			return false
		}
		var res: Boolean
		val ext = raw.extension
		var new = false
		// A missing or empty map counts as a change by itself, so the result is true even if no
		// value differs.
		if (ext == null || ext.isEmpty()) {
			new = true
		}
		val extension = ext ?: LinkedHashMap<String, Any>()
		// Only a null map is replaced; an existing empty map is filled in place.
		if (ext == null) {
			raw.extension = extension
		}
		res = new
		// Uses or rather than ||, so every update still runs after res is already true.
		res = res or ImExtensionUtils.updateExtensionIfChanged(extension, "KEY_AVATAR", teamInfo.avatarImgUrl)
		res = res or ImExtensionUtils.putIfChanged(extension, "KEY_NAME", teamInfo.name)
		res = res or ImExtensionUtils.putIfChanged(extension, "KEY_GROUP_ID", teamInfo.groupId)
		return res
	}
}
