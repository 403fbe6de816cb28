/*
 * Bottom dialog for the family room's visitor access: a public toggle plus one of three visitor
 * types, stored as mic limits 10, 20 and 30. Both values are read from FamilyTeamDetailViewModel
 * when the dialog is constructed. Taps change only the local publicSee, visitMode and row
 * selection. On confirm, computeVisitMode turns them into a mode from 1 to 5, and switchMode is
 * called unless that mode equals the current visitorModelLiveData value.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamSettingDialogBinding
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel
import unnamed.BottomDialogConfig
import unnamed.DrawableResources5
import unnamed.ViewIds5

/**
 * 访问权限设置
 */
class FamilyTeamSettingDialog : CommonDialogFragment() {

    /**
     * Assigned in createContentView; onClick is only reached from views of this binding, so it is
     * set by then.
     */
    private lateinit var binding: FamilyTeamSettingDialogBinding

    private val settingsViewModel = FamilyTeamDetailViewModel.obtain()

    /**
     * 是否公开
     */
    private var publicSee = settingsViewModel.isLimitedMode()

    /**
     * 访客类型
     */
    private var visitMode = settingsViewModel.getMicLimit()

    private val clickListener = View.OnClickListener {
        onClick(it)
    }

    override fun createSettings(): BottomDialogConfig {
        return BottomDialogConfig().apply {
            background = AppCompatResources.getDrawable(
                requireActivity(),
                DrawableResources5.background_team_setting_bg
            )
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = (FamilyTeamSettingDialogBinding.inflate(inflater, container, false))

        // The rows are selected from the view model again rather than from publicSee and
        // visitMode; the two agree only if the view model has not changed since construction.
        binding.iconView.isSelected = settingsViewModel.isLimitedMode()
        binding.settingsRow.isSelected = settingsViewModel.getMicLimit() == 10
        binding.inviteRow.isSelected = settingsViewModel.getMicLimit() == 20
        binding.membersRow.isSelected = settingsViewModel.getMicLimit() == 30

        binding.clickListener = clickListener
        binding.visible = binding.iconView.isSelected
        return binding.root
    }


    /**
     * 处理点击事件
     */
    private fun onClick(view: View) {
        val id = view.id
        when (id) {
            //是否公开
            ViewIds5.public_see -> {
                binding.iconView.isSelected = !publicSee
                publicSee = !publicSee
                binding.visible = binding.iconView.isSelected
                // Turning public off while type 10 is chosen moves the selection to 20, because
                // the non-public mode only gives 20 its own result.
                if (!binding.iconView.isSelected && visitMode == 10) {
                    binding.inviteRow.isSelected = true
                    binding.settingsRow.isSelected = false
                    visitMode = 20
                }
            }
            ViewIds5.mode_public -> {
                if (binding.settingsRow.isSelected) {
                    return
                }
                // If visitMode is already 10 while the row shows unselected, the row stays
                // unselected and nothing else changes.
                binding.settingsRow.isSelected = visitMode != 10
                if (binding.settingsRow.isSelected) {
                    visitMode = 10
                    binding.inviteRow.isSelected = false
                    binding.membersRow.isSelected = false
                }
            }

            ViewIds5.mode_private -> {
                if (binding.inviteRow.isSelected) {
                    return
                }
                binding.inviteRow.isSelected = visitMode != 20
                if (binding.inviteRow.isSelected) {
                    visitMode = 20
                    binding.settingsRow.isSelected = false
                    binding.membersRow.isSelected = false
                }
            }

            ViewIds5.mode_none -> {
                if (binding.membersRow.isSelected) {
                    return
                }
                binding.membersRow.isSelected = visitMode != 30
                if (binding.membersRow.isSelected) {
                    visitMode = 30
                    binding.inviteRow.isSelected = false
                    binding.settingsRow.isSelected = false
                }
            }

            ViewIds5.confirm -> {
                // Example: publicSee true with visitMode 20 gives 2; if visitorModelLiveData
                // already holds 2, the dialog just closes. A null current value always leads to a
                // submission.
                val compareMode = computeVisitMode()
                val currentMode = settingsViewModel.visitorModelLiveData.value
                if (currentMode != null) {
                    if (compareMode == currentMode) {
                        dialog?.dismiss()
                        return
                    }
                }

                // computeVisitMode is called again here and gives the same value as compareMode,
                // since nothing changes in between.
                settingsViewModel.switchMode(computeVisitMode())

                dialog?.dismiss()
            }
        }
    }

    /**
     * 按是否公开和访客类型换算出提交的访客模式
     */
    private fun computeVisitMode(): Int {
        // Public: 10 gives 1, 20 gives 2, and any other value, such as 30, gives 3. Not public: 20
        // gives 4 and anything else gives 5, so 10 and 30 both map to 5.
        return if (publicSee) {
            when (visitMode) {
                10 -> 1

                20 -> 2

                else -> 3
            }
        } else {
            if (visitMode == 20) {
                4
            } else {
                5
            }
        }
    }

}
