package com.netease.bae.message.impl.vchat.vm

internal object SpeakerToggleHandler : Function1<Any?, Unit> {

    override fun invoke(o1: Any?) {
        // The cast throws for null or for any argument that is not a Boolean.
        invoke(o1 as Boolean)
    }

    operator fun invoke(b: Boolean) {
        // True forces the speaker off, and false calls restoreSpeaker.
        if (b) {
            VChatViewModel.player.set("SPEAKER", false)
        } else {
            VChatViewModel.applySpeaker()
        }
        VChatViewModel.headsetOnData.value = b
    }
}
