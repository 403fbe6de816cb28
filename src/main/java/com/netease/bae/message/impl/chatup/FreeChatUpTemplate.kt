/*
 * Serializable data holder for a chat-up greeting template. The dialog reads only topic1 into its
 * input.
 */
package com.netease.bae.message.impl.chatup

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class FreeChatUpTemplate(var id: Long?, var gender: Int?, var topicType: Int?, var topic1: String?, var topic2: String?, var language: String?) : Serializable, INoProguard
