package com.netease.bae.message.impl.vchat.ring

/**
 * The call sounds' player under the name RingtoneControllerFactory gives it.
 */
typealias RingtoneController = RingPlayer
