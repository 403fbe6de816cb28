/*
 * Holds a play-center notice of type 116003: an image, some text and a noticeType whose named
 * values are ROCK and BUBBLE.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

class PlayCenterBubbleMsg : LiveNtfMessage(116003) {
	companion object {
		const val ROCK = 1
		const val BUBBLE = 2
	}
	var noticeType:Int = 0
	var imgUrl:String = ""
	var content:String = ""
}
