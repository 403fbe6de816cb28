/*
 * Holds an Answer, a Question, a MaskTarget and an Int ratio, all mutable and null until set.
 * Three nested types describe them, and each class is marked for a Moshi adapter. In the nested
 * types, strings start empty, gender starts at 0 and arrays start as null.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserMaskQA : INoProguard {
    var sameAnswer: Answer? = null
    var target: MaskTarget? = null
    var sameQuestion: Question? = null
    var matchRatio: Int? = null

    /**
     * Prints all four properties, and any unset one shows as null.
     */
    override fun toString(): String {
        return "sameAnswer $sameAnswer target $target sameQuestion $sameQuestion matchRatio $matchRatio"
    }

    @JsonClass(generateAdapter = true)
    class Answer : INoProguard {
        var content: String = ""
        var code: String = ""
    }

    @JsonClass(generateAdapter = true)
    class Question : INoProguard {
        var content: String = ""
        var answers: Array<Answer>? = null
    }

    @JsonClass(generateAdapter = true)
    class MaskTarget : INoProguard {
        var gender: Int = 0
        var tags: Array<String>? = null
        var code: String = ""
        var nickname: String = ""
        var key: String = ""
        var avatarImgUrl: String = ""
        var desc: String = ""
    }
}
