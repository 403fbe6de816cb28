/*
 * Parsed body of the topic-list response, where common is null when absent.
 */
package com.netease.bae.message.impl.matchtopic

import com.netease.cloudmusic.INoProguard

data class CommonMatchTopicResponse(
    val common: List<String>?
): INoProguard
