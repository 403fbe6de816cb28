package com.netease.play.player.listen.viewer.meta

/**
 * Names a player of the video play service that a new screen takes over. isReuse tells whether
 * the takeover worked, so the player keeps playing instead of starting over.
 */
class PlayerReuseMeta(var playerId: Int = 0, var isReuse: Boolean = false)
