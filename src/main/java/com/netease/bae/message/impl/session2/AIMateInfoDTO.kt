/*
 * Turns a list of feature strings into three capability flags, which are set once while the object
 * is built.
 */
package com.netease.bae.message.impl.session2

import com.netease.cloudmusic.INoProguard

import java.io.Serializable

data class AIMateInfoDTO(
    val aiMateFunctionList: List<String>
) : Serializable, INoProguard {
    var canPic: Boolean = false
    var canEmoji: Boolean = false
    var canVoice: Boolean = false

    /**
     * Unknown entries are ignored and repeats are harmless; for example, ["voice", "foo"] sets
     * only canVoice.
     */
    init {
        aiMateFunctionList.forEach {
            if (it == "picture") {
                canPic = true
            }
            if (it == "expression") {
                canEmoji = true
            }
            if (it == "voice") {
                canVoice = true
            }
        }
    }
}
