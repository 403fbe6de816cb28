/*
 * An open multi-type list adapter for TeamMessage items that adds nothing to its base.
 */
package unnamed

import team.meta.TeamMessage

import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter

open class TeamMessageAdapter : MultiTypeAdapter<TeamMessage>()
