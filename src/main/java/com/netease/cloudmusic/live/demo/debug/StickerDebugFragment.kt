/*
 * onCreateView copies JBox2DImpl's global values into the text inputs and its mode into the radio
 * group, then wires the submit button. Submit parses each input back, writes it to JBox2DImpl and
 * removes the fragment, so edits reach other readers of JBox2DImpl only on submit.
 */
package com.netease.cloudmusic.live.demo.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.databinding.StickerDebugBinding
import com.netease.cloudmusic.live.demo.sticker.eject.JBox2DImpl
import unnamed.RouterHelper

/**
 * Debug screen for the sticker eject physics: shows the current values of JBox2DImpl and writes
 * the edited ones back on submit. The radio buttons pick the eject filter: no filter, the old
 * circle check or the newest edge check.
 */
class StickerDebugFragment : Fragment() {

    private var binding: StickerDebugBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = StickerDebugBinding.inflate(inflater)
        binding = b
        b.firstInput.setText(JBox2DImpl.angularVelocity.toString())
        b.thirdInput.setText(JBox2DImpl.gravityFactor.toString())
        b.fourthInput.setText(JBox2DImpl.minHitCount.toString())
        b.eleventhInput.setText(JBox2DImpl.maxBodyCount.toString())
        b.twelfthInput.setText(JBox2DImpl.restitution.toString())
        // Mode 0 checks radioTwo and mode 1 checks radioThree. Any other value, whether 2 or
        // beyond, checks radioOne.
        when (JBox2DImpl.stickerMode) {
            0 -> b.radioTwo.isChecked = true
            1 -> b.radioThree.isChecked = true
            else -> b.radioOne.isChecked = true
        }
        b.firstButton.setOnClickListener { submit(b) }
        return b.root
    }

    private fun submit(b: StickerDebugBinding) {
        // An empty or unreadable input keeps the value it had.
        JBox2DImpl.angularVelocity = b.firstInput.floatOr(JBox2DImpl.angularVelocity)
        JBox2DImpl.gravityFactor = b.thirdInput.floatOr(JBox2DImpl.gravityFactor)
        // Only whole numbers are accepted: "3" gives 3, while "3.0" fails toIntOrNull and keeps
        // the old count.
        JBox2DImpl.minHitCount = b.fourthInput.text?.toString()?.toIntOrNull() ?: JBox2DImpl.minHitCount
        JBox2DImpl.maxBodyCount = b.eleventhInput.text?.toString()?.toIntOrNull() ?: JBox2DImpl.maxBodyCount
        JBox2DImpl.restitution = b.twelfthInput.floatOr(JBox2DImpl.restitution)
        // This reverses the mapping in onCreateView, but any mode other than 0 or 1 comes back as
        // 2, as does a group with nothing checked. For example, stickerMode 7 shows radioOne and
        // is saved as 2.
        JBox2DImpl.stickerMode = when {
            b.radioTwo.isChecked -> 0
            b.radioThree.isChecked -> 1
            else -> 2
        }
        // commitAllowingStateLoss lets the removal go through even after state was saved, instead
        // of throwing.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /**
     * "1.5" parses to 1.5f, while "1,5" fails toFloatOrNull, so the call returns current.
     */
    private fun EditText.floatOr(current: Float): Float = text?.toString()?.toFloatOrNull() ?: current

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun launch(activity: FragmentActivity) {
            RouterHelper.open(activity, StickerDebugFragment::class.java)
        }
    }
}
