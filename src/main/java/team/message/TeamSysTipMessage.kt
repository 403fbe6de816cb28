/*
 * Template-based system tip message of type 6 that adds nothing to its base.
 */
package team.message

import com.netease.nimlib.sdk.msg.model.IMMessage

class TeamSysTipMessage(raw: IMMessage) : TeamTemplateBaseMessage(6, raw)
