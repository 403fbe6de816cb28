package com.netease.cloudmusic.live.demo.minigame.index

/**
 * The list screen that MiniGameRouteHandler starts when the mini game process check is off.
 */
class MiniGameListMainProcessActivity : MiniGameListActivity()
