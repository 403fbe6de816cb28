/*
 * Holds six nullable beauty strengths with preset defaults. The beauty dialog serialises this
 * object to JSON when it reports its settings.
 */
package com.netease.bae.message.impl.vchat.beauty

import com.netease.cloudmusic.INoProguard

data class BeautyParam (
    var smoother: Float?= 0.44f,//美颜
    var whitening: Float? = 0.52f,//美白
    var enlarge: Float? = 0.39f,//大眼
    var slimming: Float? = 0.46f,//瘦脸
    var smallface: Float? = 0f,//小脸
    var nose: Float? = 0f//鼻翼
): INoProguard
