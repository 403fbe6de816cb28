/*
 * Reacts to headset state: plugged in forces the speaker off, unplugged calls applySpeaker, and
 * headsetOnData then records the state.
 */
package com.netease.bae.message.impl.vchat.vm

internal object SpeakerToggleHandler : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // The cast throws for anything but a non-null Boolean.
        invoke(value as Boolean)
    }

    operator fun invoke(headsetOn: Boolean) {
        if (headsetOn) {
            VChatViewModel.player.set("SPEAKER", false)
        } else {
            VChatViewModel.applySpeaker()
        }
        VChatViewModel.headsetOnData.value = headsetOn
    }
}
