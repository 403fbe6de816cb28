/*
 * Animation resource whose type code follows from the suffix of url each time url is set.
 */
package com.netease.play.gift.meta

import android.text.TextUtils
import androidx.core.net.toUri
import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * 动效资源
 */
data class AnimResource(var md5: String = "") : Serializable, INoProguard {

    var type = 0
    var url: String = ""
        set(value) {
            field = value
            // Only the URI path is checked, so a query after the suffix still matches, and a parse
            // failure leaves type 0.
            val path = runCatching { value.toUri().path }.getOrNull() ?: ""
            // 根据文件后缀确定动效类型
            type = when {
                TextUtils.isEmpty(path) -> {
                    0
                }
                path.endsWith(".webp") || path.endsWith(".png") -> {
                    7
                }
                path.endsWith(".mp4") -> {
                    6
                }
                path.endsWith(".lottie") -> {
                    2
                }
                else -> {
                    0
                }
            }
        }

    var bottom = 0

    /**
     * bottom is a percentage clamped to 0..1: 50 gives 0.5f and 150 gives 1f.
     */
    val bottomF get() = 0f.coerceAtLeast(bottom.div(100f).coerceAtMost(1f))

    val isKnown get() = type != 0

    fun hasAnim() = !TextUtils.isEmpty(url) && type != 0
}
