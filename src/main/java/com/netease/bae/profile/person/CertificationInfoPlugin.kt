/*
 * Shows the real-person certification card on a profile and sends taps on its button to the right
 * flow. bindMeta runs first for each bound PersonUserBase: it decides whether the card is visible,
 * saves the meta, and sets the button text, background and tip from the realMan status.
 * onAuthClick then reads that saved meta. The profile owner is routed to person/auth with a BI
 * click event. Anyone else is routed to faceauth/invite with the user id taken from the activity's
 * PersonViewModel.
 */
package com.netease.bae.profile.person

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.LayoutItemPersonCertificationInfoBinding
import com.netease.bae.profile.person.meta.PersonUserBase
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.RealPeopleStatus
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.ColorRes3
import unnamed.ConstraintLayoutFactory
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.HeatUpSelector
import unnamed.HeatUpVariant
import unnamed.LayoutRes5
import unnamed.PersonViewModel
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.StringResourceIds3

class CertificationInfoPlugin(
    locator: ConstraintLayoutFactory,
    private val fragment: Fragment,
) : PluginBase<LayoutItemPersonCertificationInfoBinding, PersonUserBase>(locator, fragment) {

    /**
     * Set only in bindMeta when the card is visible, so until a visible bind has happened
     * onAuthClick returns without doing anything.
     */
    private var meta: PersonUserBase? = null

    /**
     * One listener instance is reused and handed to the binding on every bindMeta call.
     */
    private val clickListener = View.OnClickListener { onAuthClick() }

    private fun onAuthClick() {
        val meta = this.meta ?: return
        binding ?: return
        // While certification is in progress, taps do nothing, whether or not this is the viewer's
        // own profile.
        if (meta.userBase?.realMan == RealPeopleStatus.Doing.value) {
            return
        }

        // This owner check uses isMe(), but the tip text further down compares userId with
        // Session.userId.
        if (meta.userBase?.isMe() == true) {
            // Only the Fail and Not statuses get a click log id; any other status routes without
            // reporting.
            val mspmK = when (meta.userBase?.realMan) {
                RealPeopleStatus.Fail.value -> "26.P36.S000.M000.K82.4258"
                RealPeopleStatus.Not.value -> "26.P36.S000.M000.K83.4256"
                else -> null
            }

            // CertificationLogAction writes the chosen id onto the event that ActionEvent builds
            // for the button view.
            mspmK?.let { mspm ->
                ActionEvent.instance()
                    .report(binding?.authButton, CertificationLogAction(mspm))
            }

            KRouter.route(
                UriRequest(
                    fragment.requireContext(),
                    RouteParamUtils.buildPathUri(listOf("person/auth"))
                )
            )
        } else {
            // The view model is scoped to the activity, so this is the PersonViewModel instance
            // shared by the activity; if its userId is null, the tap is silently dropped.
            val viewModel = ViewModelProvider(fragment.requireActivity())[PersonViewModel::class.java]
            val uid = viewModel.userId
            if (uid != null) {
                // Produces the invite path with the target user as the userId query parameter.
                val destUri = RouteParamUtils.buildPathUri(listOf("faceauth/invite"))
                    .buildUpon()
                    .appendQueryParameter("userId", uid)
                    .build()

                KRouter.route(
                    RouteRequest(
                        fragment.requireContext(), destUri
                    )
                )
            }
        }
    }

    /**
     * Runs on every bind, so each visual property set below is overwritten on rebind, but only
     * inside the status branches that set it.
     */
    override fun bindMeta(meta: PersonUserBase, hasPayloads: Boolean) {
        super.bindMeta(meta, hasPayloads)

        binding?.clickListener = clickListener

        // The card is shown only when showRealMan is true and the status is not Success. A null
        // userBase yields a null realMan, which is not Success, so the card still shows. No when
        // branch matches a null status, though, so the button and tip text are left unchanged.
        binding?.container?.visibility = if (
            meta.showRealMan
            && meta.userBase?.realMan != RealPeopleStatus.Success.value
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Reads back the visibility just set; if binding is null, this is false and nothing else
        // is applied.
        if (binding?.container?.visibility == View.VISIBLE) {
            this.meta = meta

            // The card background is a theme_10 fill, and its corner radius comes from
            // HeatUpSelector.select given 8 and 90.
            binding?.container?.background = GradientBuilder.solid(getThemeColor(ColorRes3.theme_10))
                .withCorner(
                    CornerRadius.Corners.all(
                        HeatUpSelector.select(
                            8.0F,
                            90.0F
                        )
                    )
                )
                .build()

            // A null userBase counts as not-mine; it decides between the owner wording and the
            // invite wording in each status.
            val isMe = meta.userBase?.isMe() ?: false
            // Not uses white text on the theme_100 pill. Doing and Fail pick their text color
            // through HeatUpSelector from theme_100 and white. Success and other values leave the
            // button untouched.
            when (meta.userBase?.realMan) {
                RealPeopleStatus.Not.value -> {
                    binding?.authButton?.text = fragment.requireContext().getString(
                        if (isMe) {
                            StringResourceIds3.mineProfile_toFaceAuth
                        }else {
                            StringResourceIds3.mineProfile_inviteFaceAuth
                        }
                    )
                    // The pill background is painted only outside the heat-up variant; otherwise
                    // the layout's own button background stays.
                    if (!HeatUpVariant.isHeatUp) {
                        binding?.authButton?.background = GradientBuilder.solid(getThemeColor(ColorRes3.theme_100))
                            .withCorner(CornerRadius.Corners.all(90.0F))
                            .build()
                    }
                    binding?.authButton?.setTextColor(Color.WHITE)
                }
                RealPeopleStatus.Doing.value -> {
                    binding?.authButton?.text = fragment.requireContext().getString(
                        if (isMe) {
                            StringResourceIds3.common_faceAuthing
                        }else {
                            StringResourceIds3.mineProfile_inviteFaceAuth
                        }
                    )
                    if (!HeatUpVariant.isHeatUp) {
                        binding?.authButton?.background = GradientBuilder.solid(getThemeColor(ColorRes3.theme_100))
                            .withCorner(CornerRadius.Corners.all(90.0F))
                            .build()
                    }
                    binding?.authButton?.setTextColor(HeatUpSelector.select(getThemeColor(ColorRes3.theme_100), Color.WHITE))
                }
                RealPeopleStatus.Fail.value -> {
                    binding?.authButton?.text = fragment.requireContext().getString(
                        if (isMe) {
                            StringResourceIds3.mineProfile_faceAuthFail
                        }else {
                            StringResourceIds3.mineProfile_inviteFaceAuth
                        }
                    )
                    if (!HeatUpVariant.isHeatUp) {
                        binding?.authButton?.background = GradientBuilder.solid(getThemeColor(ColorRes3.theme_100))
                            .withCorner(CornerRadius.Corners.all(90.0F))
                            .build()
                    }
                    binding?.authButton?.setTextColor(HeatUpSelector.select(getThemeColor(ColorRes3.theme_100), Color.WHITE))
                }
                else -> {}
            }

            // The tip is set only for the same three statuses that the button handles.
            if (meta.userBase?.realMan == RealPeopleStatus.Not.value
                || meta.userBase?.realMan == RealPeopleStatus.Doing.value
                || meta.userBase?.realMan == RealPeopleStatus.Fail.value) {
                // The owner gets a tip that varies with isMale(); any other viewer gets the invite
                // tip.
                if (meta.userBase!!.userId == Session.userId) {
                    if (meta.userBase!!.isMale()) {
                        binding?.authTip?.text = fragment.requireContext().getString(StringResourceIds3.mineProfile_maleFaceAuthTip)
                    } else {
                        binding?.authTip?.text = fragment.requireContext().getString(StringResourceIds3.mineProfile_famaleFaceAuthTip)
                    }
                } else {
                    binding?.authTip?.text = fragment.requireContext().getString(StringResourceIds3.mineProfile_inviteFaceAuthTip)
                }
                // Resolves the color through Context.getColor, unlike the ResourcesCompat path
                // that getThemeColor uses.
                binding?.authTip?.setTextColor(fragment.requireContext().getColor(ColorRes3.theme_100))
            }
        }
    }

    /**
     * Resolves a color resource with a null theme, so no theme attributes are applied.
     */
    private fun getThemeColor(@ColorRes color: Int): Int {
        return ResourcesCompat.getColor(fragment.requireContext().resources, color, null)
    }

    override fun getLayoutId(): Int {
        return LayoutRes5.layout_item_person_certification_info
    }

}
