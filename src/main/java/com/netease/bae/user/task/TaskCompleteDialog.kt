/*
 * Bottom dialog fragment announcing a finished task: it inflates its binding, starts an animated
 * coin image and fills two texts from the TASK_COIN and TASK_NAME arguments. Tapping the header
 * dismisses it. When its view is destroyed while hosted by DialogWrapperActivity, it also finishes
 * that activity, so the host closes along with the dialog. FadeDimDialog supplies its display
 * settings.
 */
package com.netease.bae.user.task

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.appcommon.dialog.DialogWrapperActivity
import com.netease.appcommon.ui.BindingAdapters
import com.netease.bae.user.databinding.TaskCompleteDialogBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import unnamed.BottomDialogConfig
import unnamed.FadeDimDialog
import unnamed.StringResources6

class TaskCompleteDialog : CommonDialogFragment() {

    companion object {}
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = TaskCompleteDialogBinding.inflate(inflater, container, false)
        BindingAdapters.setAnimSrc(binding.coinImage,
                "https://cdn.example/obj/imagegetcoin.webp")
        // A missing coin argument becomes empty text, while a missing task name is passed on as
        // null to the format string.
        val coin = arguments?.getString("TASK_COIN") ?: ""
        val taskName = arguments?.getString("TASK_NAME")
        binding.confirmText.text = getString(StringResources6.task_gainCoin, coin)
        binding.contentText.text = getString(StringResources6.task_taskCompleted, taskName)
        binding.headerText.setOnClickListener { dismiss() }
        Log.d("Task", "Task complete")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val host = activity
        if (host is DialogWrapperActivity) {
            host.finish()
        }
    }

    override fun createSettings(): BottomDialogConfig {
        return FadeDimDialog()
    }
}
