package com.netease.cloudmusic.live.demo.mic.pk.meta

import androidx.databinding.ObservableField

/**
 * The PK header's text: its title is the countdown of the running PK.
 */
class PkInfoUiMeta {
    val title = ObservableField<String>()

    val countDownText: ObservableField<String>
        get() = title
}
