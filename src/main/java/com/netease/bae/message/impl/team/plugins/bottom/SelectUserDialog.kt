/*
 * A bottom dialog that lists online group members so the user can pick one to mention. It shares
 * TeamMessageDetailViewModel with the activity. List items write the chosen profile into
 * profileLive. Confirm reads that profile back and passes it to sendAt on a
 * UserOperateTeamViewModel scoped to this dialog. Close dismisses without sending.
 */
package com.netease.bae.message.impl.team.plugins.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.TeamSelectUserDialogBinding
import com.netease.bae.message.impl.team.vm.OnlineSingleMeta
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.bae.message.impl.userdetail.vm.UserOperateTeamViewModel
import com.netease.cloudmusic.adapter.DiffListAdapter
import com.netease.cloudmusic.bottom.CommonDialogFragment
import unnamed.BottomDialogConfig
import unnamed.DrawableIds2
import unnamed.ViewIds3

class SelectUserDialog: CommonDialogFragment() {

    private val teamViewModel by lazy {
        ViewModelProvider(requireActivity())[TeamMessageDetailViewModel::class.java]
    }

    private val userDetailViewModel by lazy {
        ViewModelProvider(this)[UserOperateTeamViewModel::class.java]
    }

    private val userAdapter = DiffListAdapter<OnlineSingleMeta>()

    /**
     * Clicks on views other than close and confirm do nothing.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            ViewIds3.close -> {
                dialog!!.dismiss()
            }
            ViewIds3.confirm -> {
                // Nothing is sent when no profile has been chosen or its userId is empty. The
                // dialog is dismissed in both cases.
                if (!teamViewModel.profileLive.value?.userId.isNullOrEmpty()) {
                    userDetailViewModel.sendAt(teamViewModel.profileLive.value, true)
                }
                dialog?.dismiss()
            }
        }
    }

    override fun createSettings() = BottomDialogConfig().apply {
        background = AppCompatResources.getDrawable(
            requireActivity(), DrawableIds2.background_select_user_bg
        )
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?
    ): View {
        val binding = TeamSelectUserDialogBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = userAdapter
        // If loadOnlineData returns null, the list stays empty. Otherwise each emitted result
        // replaces the whole list with its total list, and a missing data value submits null.
        teamViewModel.loadOnlineData()?.observe(this) {
            userAdapter.submitList(it.data?.getTotalList())
        }
        userAdapter.registerTypeSelector(OnlineSingleMeta::class.java, ItemClassResolver)
        binding.setClickListener(clickListener)
        return binding.root
    }

}
