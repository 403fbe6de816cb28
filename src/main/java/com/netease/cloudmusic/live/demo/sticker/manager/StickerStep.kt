/*
 * Runs an ordered list of send steps for one emoticon send. start stores the view model, lets the
 * subclass fill steps in prepare, wraps the item in an EmoticonSend and runs the first step. Each
 * step reports through the shared callback, which runs the next step on success or calls
 * onStepFailed on failure.
 */
package com.netease.cloudmusic.live.demo.sticker.manager

import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import unnamed.BoolStringCallback
import unnamed.SendStep

abstract class StickerStep {

    private var emoticonSend: EmoticonSend? = null
    protected var viewModel: StickerViewModel? = null
        private set
    protected val steps: MutableList<SendStep> = arrayListOf()

    abstract fun prepare()

    open fun onStepFailed() {}

    /**
     * Index of the step last handed out; -1 means none yet. It only moves forward and is never
     * reset.
     */
    private var stepIndex = -1

    // each finished step either moves on to the next one or reports the failure
    private val callback = object : BoolStringCallback {
        override fun onResult(success: Boolean, scene: String) {
            // A failure calls onStepFailed and ends the chain; a success with no send object ends
            // it without a call.
            if (!success || emoticonSend == null) {
                if (!success) {
                    onStepFailed()
                }
            } else {
                runStep(scene)
            }
        }
    }

    private fun nextStep(): SendStep? {
        // Example: with 3 steps, indices 0, 1 and 2 are returned; at index 2 the check 3 <= 2
        // fails, so null ends the chain.
        return if (stepIndex + 1 <= steps.size - 1) {
            stepIndex++
            steps[stepIndex]
        } else {
            null
        }
    }

    private fun runStep(scene: String) {
        nextStep()?.apply {
            // If canRun is false or no view model is set, execute is skipped and nothing calls the
            // callback, so the chain stops here.
            if (canRun(emoticonSend!!)) {
                viewModel?.apply {
                    execute(emoticonSend!!, callback, this, scene)
                }
            }
        }
    }

    fun start(
        emoticonItem: EmoticonItem,
        viewModel: StickerViewModel,
        scene: String
    ) {
        // Only the first view model given is kept.
        if (this.viewModel == null) {
            this.viewModel = viewModel
        }
        // prepare must fill steps before runStep reads them; it runs again on every start call.
        prepare()
        if (emoticonSend == null) {
            emoticonSend = EmoticonSend.create(emoticonItem)
        }
        runStep(scene)
    }


}
