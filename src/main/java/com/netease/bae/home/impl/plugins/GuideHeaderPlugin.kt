/*
 * Shows a guide banner above the home list that prompts for location permission, face
 * authentication or a real avatar, driven by LiveData on the activity-scoped HomeViewModel.
 * locationTip updates flow through onStateChanged into the guideState setter, which decides
 * visibility and hands the state to show or hide. bindMeta restyles the banner and wires its two
 * buttons for a GuideState meta. coinLoading can withdraw the face-auth prompt. userList feeds the
 * avatar row through updateAvatars once the location layout has been bound.
 */
package com.netease.bae.home.impl.plugins

import unnamed.ActionEvent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.permission.BaePermission
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.CityFragment
import com.netease.bae.home.impl.R
import com.netease.bae.home.impl.databinding.GuideHeaderBinding
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.dp
import unnamed.GuideState
import unnamed.OnActionCallback
import unnamed.PreferenceProvider
import unnamed.RouterConst
import unnamed.ServiceFacade
import unnamed.ViewHost
import utils.setEndDrawable
import utils.setPaddingEnd
import utils.setStartDrawableRes

class GuideHeaderPlugin(val host: Fragment, locator: ViewHost):
    PluginBase<GuideHeaderBinding, Any>(locator, host, 0L, false) {

    private val guideBinder = HomeActionPlugin(host)

    /**
     * Resolved from the activity, so other plugins there share this HomeViewModel instance;
     * permissionRepo below resolves the same instance.
     */
    private val guideRepo by lazy {
        ViewModelProvider(host.requireActivity())[HomeViewModel::class.java]
    }

    /**
     * Set only when the LOCATION layout is bound; until then onAvatarsChanged ignores user list
     * updates.
     */
    private var avatarViews: List<CommonSimpleDraweeView>? = null

    var guideState: GuideState = GuideState.NONE
    set(value) {
        // A repeated value is ignored, so posting the same state again neither re-shows nor
        // rebinds.
        if (field != value) {
            field = value
            // The state is stored even when hidden: REAL_PERSON with coinLoading true gives
            // willShow false, while LOCATION with coinLoading true still shows; NONE always hides.
            var willShow = if (permissionRepo.coinLoading.value == true && value == GuideState.REAL_PERSON) false else guideState != GuideState.NONE
            (locator.getParent()?.parent as? View)?.isVisible = willShow
            if (willShow) show(value) else hide(value)
        }
    }

    private val headerClickListener = View.OnClickListener {
        requestLocationPermission(it)
    }

    private fun requestLocationPermission(it: View) {
        BaePermission.requestPermission(
            host.requireActivity(),
            "LOCATIONS",
            object : OnActionCallback {
                override fun onCancel() {
                }

                // The cast means this path requires the plugin to be hosted by a CityFragment; a
                // cancel does nothing.
                override fun onSuccess() {
                    (host as CityFragment).reloadList()
                }
            }
        )
    }

    private val permissionRepo by lazy {
        ViewModelProvider(host.requireActivity())[HomeViewModel::class.java]
    }

    init {
        // viewLifecycleOwner requires the host's view to exist when the plugin is built, and these
        // observers are dropped when that view is destroyed.
        permissionRepo.coinLoading.observe(host.viewLifecycleOwner, ::onPermissionChanged)
        guideRepo.userList.observe(host.viewLifecycleOwner, ::onAvatarsChanged)
        guideRepo.locationTip.observe(host.viewLifecycleOwner, ::onStateChanged)
    }

    private fun onGuideButtonClick(state: GuideState, view: View) {
        when(state) {
            GuideState.REAL_AVATAR -> {
                // Opens the mapped profile page with a query flag that asks it to open avatar
                // editing, then reports the click.
                val uri =
                    Uri.parse(WebUrlResolver.resolveMappedUrl("rn_profile")).buildUpon()
                        .appendQueryParameter("showAvatarEdit", "1").build().toString()
                KRouter.routeInternal(host.requireContext(), uri)
                ActionEvent.createClick().report(view) {
                    mspm = "26.P13.S13.M000.K166.12622"
                }
            }
            GuideState.REAL_PERSON -> {
                // Routes to the face-auth page with a flag to show earning tips; the state is only
                // reachable while coinLoading is not true.
                val uri = RouterConst.getUri(arrayListOf("person/auth")).buildUpon()
                    .appendQueryParameter("showEarnTips", "1").build().toString()
                KRouter.routeInternal(host.requireContext(), uri)
                ActionEvent.createClick().report(view) {
                    mspm = "26.P13.S13.M000.K167.12620"
                }
            }
            GuideState.LOCATION -> {
                headerClickListener.onClick(view)
            }
            else -> {
            }
        }
    }

    private fun onCloseClick(state: GuideState, view: View) {
        when(state) {
            GuideState.LOCATION -> {
                // The key includes the user id, so the dismissal time is stored per account before
                // the view model is told to close the location guide.
                val key = "firstTime_location_close${Session.getUserId()}"
                PreferenceProvider.putLong(key, System.currentTimeMillis())
                guideRepo.closeLocationGuide()
            }
            else -> {}
        }
    }

    override fun bindMeta(meta: Any, changed: Boolean) {
        super.bindMeta(meta, changed)
        when (meta) {
            is GuideState -> {
                getBinding()?.let { binding ->
                    binding.open.setOnClickListener {
                        onGuideButtonClick(meta, it)
                    }
                    binding.closeButton.setOnClickListener {
                        onCloseClick(meta, it)
                    }
                    val drawable =
                        ContextCompat.getDrawable(host.requireContext(), R.drawable.ic_home_guide_arrow)
                    val activity = host.requireActivity()
                    when (meta) {
                        GuideState.LOCATION -> {
                            binding.contentLayout.background =
                                ContextCompat.getDrawable(host.requireContext(), R.color.theme_10)
                            binding.spacer.isVisible = true
                            binding.closeButton.isVisible = true
                            binding.open.setPaddingEnd(0.dp())
                            binding.open.setStartDrawableRes(null)
                            binding.open.text = activity.getString(R.string.fate_openLocationPermission)
                            binding.titleText.text = if (Session.getProfile()?.isFemale == true) {
                                activity.getString(R.string.fate_locationGuideTipsForFemale)
                            } else {
                                activity.getString(R.string.fate_locationGuideTipsForMale)
                            }

                            // Registers the avatar slots so later userList changes can refresh
                            // them, and fills them now from the current value.
                            avatarViews = listOf(binding.avatar1, binding.avatar2, binding.avatar3)
                            updateAvatars(avatarViews, guideRepo.userList.value)
                        }
                        GuideState.REAL_PERSON -> {
                            binding.contentLayout.background =
                                ContextCompat.getDrawable(host.requireContext(), R.drawable.bg_home_guide_realman)
                            binding.spacer.isVisible = false
                            binding.closeButton.isVisible = false
                            // The non-location states share this layout: no close button and an
                            // arrow end drawable with 20dp end padding.
                            binding.open.setPaddingEnd(20.dp())
                            binding.open.setEndDrawable(drawable!!)
                            binding.open.text = activity.getString(R.string.mineProfile_toFaceAuth)
                            binding.titleText.text = activity.getString(R.string.fate_realFaceAuthGuideTip)
                        }
                        GuideState.REAL_AVATAR -> {
                            binding.contentLayout.background =
                                ContextCompat.getDrawable(host.requireContext(), R.drawable.bg_home_guide_realavatar)
                            binding.spacer.isVisible = false
                            binding.closeButton.isVisible = false
                            binding.open.setPaddingEnd(20.dp())
                            binding.open.setEndDrawable(drawable!!)
                            binding.open.text = activity.getString(R.string.fate_toUpload)
                            binding.titleText.text = activity.getString(R.string.fate_realAvatarGuideTip)
                        }
                        else -> {}
                    }
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.biz_home_guide_header
    }

    private fun onPermissionChanged(it: Boolean?) {
        // Covers coinLoading turning true after the face-auth prompt is already showing; the
        // setter covers the reverse order.
        if (it == true && guideState == GuideState.REAL_PERSON) {
            guideState = GuideState.NONE
        }
    }

    private fun onAvatarsChanged(it: List<UserBase>?) {
        // Skips updates until the LOCATION layout has supplied the slots.
        if (avatarViews != null && avatarViews?.isNotEmpty() == true) {
            updateAvatars(avatarViews, it)
        }
    }

    private fun onStateChanged(state: GuideState) {
        guideState = state
    }

    companion object {
        fun updateAvatars(simpleDraweeViews: List<CommonSimpleDraweeView>?, data: List<UserBase>?) {
            // A null or empty list hides the whole avatar row, the parent of the first slot, and
            // stops.
            if (data == null || data.isEmpty()) {
                if (!simpleDraweeViews.isNullOrEmpty()) {
                    (simpleDraweeViews[0].parent as ViewGroup).isVisible = false
                }
                return
            }
            if (simpleDraweeViews != null) {
                // Hiding every slot first stops avatars from a longer earlier list staying
                // visible; with 3 slots and 1 user only the first shows.
                simpleDraweeViews.forEach {
                    it.isVisible = false
                }

                for ((i, user) in data.withIndex()) {
                    // more users than avatar slots: the extra ones are skipped
                    if (i in simpleDraweeViews.indices) {
                        ServiceFacade.getService(IImage::class.java).loadImage(simpleDraweeViews[i], user.avatarImgUrl)
                        simpleDraweeViews[i].isVisible = true
                        (simpleDraweeViews[i].parent as ViewGroup).isVisible = true
                    }
                }
            }
        }
    }
}
