/*
 * The same player screen as its parent, launched when running outside the main process.
 */
package com.netease.cloudmusic.live.demo.minigame

class MiniGamePlayerMainProcessorActivity : MiniGamePlayerActivity()
