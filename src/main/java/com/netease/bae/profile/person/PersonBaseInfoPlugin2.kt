/*
 * Fills the profile header binding from a PersonUserBase and keeps a live-room badge in step with
 * an activity-scoped UserInLivingViewModel. bindMeta is the entry point: it sets the name, age,
 * user number, level, family, noble and VIP views, choosing sizes and colors through
 * HeatUpSelector. It then re-registers livingObserver so that each later room update runs
 * onLivingInfoChanged. The privacy room entry plugin is built lazily from the footer layout on
 * first use and is bound only when the heat-up variant is off. Every view access goes through
 * getBinding(), so calls made while no binding exists change nothing.
 */
package com.netease.bae.profile.person

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.bae.profile.databinding.ProfileUserInfoBinding
import com.netease.bae.profile.person.meta.PersonUserBase
import com.netease.bae.profile.person.plugins.privacy.PrivacyRoomEntryPlugin
import com.netease.bae.profile.person.viewholder.PersonUserClickHandler
import com.netease.bae.profile.person.vm.UserInLivingViewModel
import com.netease.bae.profile.person.vm.UserRoomAndInLivingInfo
import com.netease.bae.user.i.meta.RealPeopleStatus
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.network.cronet.NetworkStateHelper
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.setMarginBottom
import unnamed.BaseControllerListener
import unnamed.ColorRes
import unnamed.ConstraintLayoutFactory
import unnamed.CornerRadius
import unnamed.DrawableResources
import unnamed.HeatUpSelector
import unnamed.HeatUpVariant
import unnamed.LayoutRes
import unnamed.ServiceLocator
import unnamed.ShapeDsl
import unnamed.StringResourceIds
import utils.setStartDrawable

internal class PersonBaseInfoPlugin2(
    locator: ConstraintLayoutFactory,
    val fragment: Fragment
) : PluginBase<ProfileUserInfoBinding, PersonUserBase>(locator, fragment) {

    /**
     * Builds the click listener that bindMeta attaches to the binding on each bind.
     */
    private val viewHolder = PersonUserClickHandler(fragment)
    private val livingImageUrl = "https://static.example/profile/living.webp"

    /**
     * Kept in a field so the same instance can be removed before it is observed again in bindMeta;
     * a new lambda on each bind would stack observers.
     */
    private val livingObserver = Observer<UserRoomAndInLivingInfo> { onLivingInfoChanged(it) }

    /**
     * Scoped to the activity, so other fragments of the same activity share this room data.
     */
    private val viewModel by lazy { ViewModelProvider(fragment.requireActivity()).get(UserInLivingViewModel::class.java) }

    /**
     * Null when the binding or its footerLayout is absent; lazy caches that null, so a too-early
     * first access leaves the plugin null for good.
     */
    private val privacyPlugin by lazy {
        this.getBinding()?.footerLayout?.let { layout ->
                PrivacyRoomEntryPlugin(fragment, LivingContainerAttacher(layout))
        }
    }

    // The animated badge is shown only while the user is on a position in an unlocked room
    private fun onLivingInfoChanged(info: UserRoomAndInLivingInfo) {
        // A missing livingInfo leaves the badge as it was instead of hiding it.
        val userInLiving = info.livingInfo ?: return
        // A null roomInfo is rejected by the earlier check, and a null from isLockedRoom() counts
        // as unlocked because of the != true test.
        if (!(userInLiving.userOnPos && userInLiving.roomInfo != null &&
                    userInLiving.roomInfo?.isLockedRoom() != true)) {
            getBinding()?.infoLayout?.visibility = View.GONE
        } else {
            ServiceLocator.getService(IImage::class.java).loadAnimatedImage(
                getBinding()?.avatarView, livingImageUrl, object : BaseControllerListener() {

                    // Starts the animation as soon as the final image is set, so the badge plays
                    // without further calls.
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        animatable?.start()
                    }
                })
            getBinding()?.fansText?.text = "partying"

            getBinding()?.infoLayout?.visibility = View.VISIBLE
            getBinding()?.infoLayout?.setMarginBottom(HeatUpSelector.select(
                DimensionUtils.dpToPx(40F).toInt(),
                DimensionUtils.dpToPx(8F).toInt()))
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.layout_person_base_info
    }

    override fun bindMeta(meta: PersonUserBase, forceUpdate: Boolean) {
        super.bindMeta(meta, forceUpdate)

        // The listener is rebuilt on every bind from the meta passed in.
        getBinding()?.setClickListener(createClickListener(getBinding(), meta))
        getBinding()?.setVipFlag(HeatUpVariant.isHeatUp)
        // The divider shows only in the heat-up variant while loginStatus.online is true; a null
        // loginStatus hides it.
        getBinding()?.dividerView?.visibility = if (HeatUpVariant.isHeatUp && meta.loginStatus?.online == true) View.VISIBLE else View.GONE
        // Level, family tag and badge all get wrap_content width and the same 16 or 12 dp height
        // picked by HeatUpSelector.
        getBinding()?.userLevel?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(HeatUpSelector.select(16F, 12F)).toInt())
        getBinding()?.familyTag?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(HeatUpSelector.select(16F, 12F)).toInt())
        getBinding()?.badgeIcon?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(HeatUpSelector.select(16F, 12F)).toInt())
        meta.userBase?.let {
            // A null nickname shows as empty text.
            getBinding()?.descText?.text = it.nickname ?: ""
            getBinding()?.descText?.setTextColor(HeatUpSelector.select(
                Color.BLACK,
                Color.WHITE))
            getBinding()?.descText?.textSize = HeatUpSelector.select(24F,28F)
            // This icon is shown only when realMan equals the Success status value.
            getBinding()?.genderIcon?.visibility = if (it.realMan == RealPeopleStatus.Success.value) View.VISIBLE else View.GONE

        }

        getBinding()?.ageText?.apply {
            val corners = CornerRadius.Corners.all(3F)
            // Gender 1 gets color a2_45 and the male icon; any other value, including a null
            // userBase or gender, gets a1_60 and the female icon.
            val color = when(meta.userBase?.gender) {
                1 -> ColorRes.a2_45
                else -> ColorRes.a1_60
            }

            background = ShapeDsl
                .withCorner(
                    ShapeDsl.solidColor(ContextCompat.getColor(fragment.requireContext(), color)),
                    corners
                ).build()
            setStartDrawable(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    when(meta.userBase?.gender) {
                        1 -> DrawableResources.common_male_16
                        else -> DrawableResources.common_female_16
                    }
                )
            )

            // A missing age leaves the tag with only its icon and empty text.
            text = meta.userBase?.age?.toString() ?: ""
        }

        // Without userInfo the number line is hidden and badgeIcon keeps whatever visibility it
        // had before.
        when(val info = meta.userInfo) {
            null -> {
                getBinding()?.followText?.visibility = View.GONE
            }

            else -> {
                getBinding()?.followText?.visibility = if(info.showNo) View.VISIBLE else View.GONE

                if(info.showNo) {
                    // The profile_userno string is used as a format pattern with userNo as its one
                    // string argument, so userNo 1024 is inserted as the text 1024.
                    val userId = String.format(
                        NetworkStateHelper.context.getString(StringResourceIds.profile_userno),
                        info.userNo.toString())
                    getBinding()?.followText?.text = userId
                    getBinding()?.followText?.textSize = HeatUpSelector.select(10F,8F)
                    getBinding()?.followText?.setTextColor(
                        HeatUpSelector.select(
                        Color.BLACK,
                        0x66FFFFFF))
                }

                getBinding()?.badgeIcon?.visibility = if(info.isVip()) View.VISIBLE else View.GONE
            }
        }

        // A null level is shown as level 0.
        when(val level = meta.level) {
            null -> {
                getBinding()?.userLevel?.setLevel(0)
            }
            else -> {
                getBinding()?.userLevel?.setLevel(level.level)
            }
        }

        // Removing first keeps exactly one registration of livingObserver however often bindMeta
        // runs; observe then delivers any current value to onLivingInfoChanged once the owner is
        // active.
        viewModel.userRoomLiveData.removeObserver(livingObserver)
        viewModel.userRoomLiveData.observe(lifecycleOwner(), livingObserver)

        // Reset on every bind, and shown again below only when the mask is not uncovered and the
        // family tag name is non-empty.
        getBinding()?.familyTag?.visibility = View.GONE

        if (!meta.maskUncovered) {
            meta.family?.let {
                val familyName = it.tag?.value ?: ""
                if(familyName.isNotEmpty()) {
                    getBinding()?.familyTag?.bind(familyName, it.levelLimit?.level)
                    getBinding()?.familyTag?.visibility = View.VISIBLE
                }
            }
        }

        getBinding()?.setUserName(meta.medalImageUrl)
        if(meta.nobel!=null){
            getBinding()?.nobleLevel?.visibility = View.VISIBLE
        }else{
            getBinding()?.nobleLevel?.visibility = View.GONE
        }
        // An empty userId is passed when userBase or its id is missing.
        meta.nobel?.let {
            getBinding()?.nobleLevel?.userId = meta.userBase?.userId?:""
            getBinding()?.nobleLevel?.bindNoble(it)
        }
        // If the footer layout was absent on first use, privacyPlugin is null and nothing is
        // bound.
        if (!HeatUpVariant.isHeatUp) {
            privacyPlugin?.bind("")
        }
    }

    /**
     * Delegates to the PersonUserClickHandler made for this fragment.
     */
    fun createClickListener(
        binding: ViewDataBinding?,
        itemBase: PersonUserBase
    ): View.OnClickListener {
        return viewHolder.bind(binding, itemBase)
    }

}
