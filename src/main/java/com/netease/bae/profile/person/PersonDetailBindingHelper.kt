/*
 * Runs a person profile page on top of a paged-list binding helper. bindViews reads the user id,
 * display mode, an expanded flag and an optional UserBase from the fragment arguments into the
 * shared PersonViewModel. It then draws a provisional header, wires observers, registers a refresh
 * broadcast and starts the fetches. Profile, room and album results arrive through profileCallback
 * and LiveData observers, and each of them updates PersonViewModel and resubmits buildItems to
 * detailAdapter. The view models come from the activity's ViewModelProvider, so other users of
 * that activity share them. The MaskCovered display mode swaps the avatar for a fixed image and
 * skips feed fetching and event binding.
 */
package com.netease.bae.profile.person

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.bae.profile.databinding.ProfileBinding
import com.netease.bae.profile.person.meta.IPersonItem
import com.netease.bae.profile.person.meta.PageKey
import com.netease.bae.profile.person.meta.PersonBottomUI
import com.netease.bae.profile.person.meta.PersonEvent
import com.netease.bae.profile.person.meta.PersonUserBase
import com.netease.bae.profile.person.plugins.PersonDetailToolbarPlugin
import com.netease.bae.profile.person.plugins.bottom.PersonBottomPlugin
import com.netease.bae.profile.person.plugins.bottom.PersonBottomPlugin.FocusStatus
import com.netease.bae.profile.person.plugins.other.FeedFetcher
import com.netease.bae.profile.person.plugins.privacy.PrivacyRoomEntryPlugin
import com.netease.bae.profile.person.plugins.voice.VoiceSignPlugin
import com.netease.bae.profile.person.vm.PrivacyRoomEntryViewModel
import com.netease.bae.profile.person.vm.UserInLivingViewModel
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.behavior.HeaderBehavior
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.register
import unnamed.BaseViewModel4
import unnamed.ColorRes3
import unnamed.CornerRadius
import unnamed.HeatUpSelector
import unnamed.HeatUpVariant
import unnamed.ImageBrowserLauncher
import unnamed.isSameUrlPath
import unnamed.loadImageLowToHigh
import unnamed.ImmersiveFragmentHelper
import unnamed.LayoutRes2
import unnamed.GradientBuilder
import unnamed.PersonFeedEventBinder
import unnamed.PersonDetailUserFetcher
import unnamed.PersonViewModel
import unnamed.ToolbarController
import unnamed.ResultObserver2
import unnamed.Resource
import unnamed.Resource2
import unnamed.ResourceStatus
import unnamed.ProfileSource
import unnamed.ListViewModel

class PersonDetailBindingHelper(
    val immersive: ImmersiveFragmentHelper<PersonDetailFragment, ToolbarController<PersonDetailFragment>>
) :
    PagedListBindingHelper<IPersonItem>("main", PersonViewModel::class.java, LayoutRes2.fragment_person_detail) {

    /**
     * Activity-scoped; loadUser sets its userId, and the paged-list observer in initViews copies
     * its albums into detailViewModel.
     */
    private val listViewModel: ListViewModel by lazy {
        ViewModelProvider(fragment.requireActivity()).get(ListViewModel::class.java)
    }

    /**
     * fetchUserRoom on this model fills userRoomLiveData, which initViews observes to merge living
     * info into the header and the list.
     */
    private val profileViewModel: UserInLivingViewModel by lazy {
        ViewModelProvider(fragment.requireActivity()).get(UserInLivingViewModel::class.java)
    }

    /**
     * Used only for fetchRelation, called once per bindViews with the argument user id.
     */
    private val personViewModel: PrivacyRoomEntryViewModel by lazy {
        ViewModelProvider(fragment.requireActivity()).get(PrivacyRoomEntryViewModel::class.java)
    }

    /**
     * Null until bindViews gets a UserBase argument or a profile arrives; onData replaces it, and
     * the room observer mutates its livingInfo in place before rebinding the header.
     */
    private var personUserBase: PersonUserBase? = null

    private val bottomPlugin: PersonBottomPlugin by lazy {
        // The plugins below cast binding to ProfileBinding, so their first use must
        // come after bindViews has set the binding.
        PersonBottomPlugin(fragment.requireActivity(), binding as ProfileBinding)
    }

    private val voicePlugin: VoiceSignPlugin by lazy {
        VoiceSignPlugin(VoiceSignPluginHost((binding as ProfileBinding).header), fragment)
    }

    private val privacyPlugin: PrivacyRoomEntryPlugin by lazy {
        PrivacyRoomEntryPlugin(fragment, PrivacyRoomHost((binding as ProfileBinding).header))
    }

    private val headerPlugin: PersonBaseInfoPlugin2 by lazy {
        PersonBaseInfoPlugin2(PersonBaseInfoHost((binding as ProfileBinding).header), fragment)
    }

    private val actionPlugin: PersonDetailToolbarPlugin by lazy {
        PersonDetailToolbarPlugin(ToolbarHost((binding as ProfileBinding).toolbarContainer), fragment, immersive)
    }

    /**
     * The data transformer unwraps a PersonEvent whose viewType is PageKey.Event to its inner
     * event before binding, and passes every other item through unchanged.
     */
    private val detailAdapter: PersonDetailAdapter by lazy {
        PersonDetailAdapter(this).apply {
            setDataTransformer { data ->
                if ((data as? PersonEvent)?.viewType == PageKey.Event) {//transform event object
                    return@setDataTransformer (data as PersonEvent).event
                }
                return@setDataTransformer data
            }
            // Selectors are looked up by the item's exact class: the feed rows (PersonEvent, which
            // has several holders) are routed through PersonDetailItemBinder.
            registerTypeSelector(PersonEvent::class.java as Class<Any>, PersonDetailItemBinder)
        }
    }

    /**
     * Exposes the base helper's fragment; onData uses it for the context passed to buildItems.
     */
    val host: Fragment
        get() = fragment

    /**
     * fetchFeeds is called from loadUser and from a failed profile fetch, never in MaskCovered
     * mode.
     */
    private val otherPlugin: FeedFetcher by lazy {
        FeedFetcher(this@PersonDetailBindingHelper, detailAdapter)
    }

    /**
     * Created only when initViews calls bindEvents, which it skips in MaskCovered mode.
     */
    private val loadingPlugin: PersonFeedEventBinder by lazy {
        PersonFeedEventBinder(
            this@PersonDetailBindingHelper,
            PersonFeedRefreshCallback(this@PersonDetailBindingHelper)
        )
    }

    /**
     * refreshProfile hands profileCallback to fetchProfile on each refresh.
     */
    private val requestHandler: PersonDetailUserFetcher by lazy {
        PersonDetailUserFetcher(this@PersonDetailBindingHelper)
    }

    /**
     * This cast holds because createViewModel always returns a PersonViewModel.
     */
    private val detailViewModel: PersonViewModel by lazy { viewModel as PersonViewModel }

    /**
     * Last URL handed to bindHeader; it starts empty so the first real avatar loads, and
     * isSameUrlPath against it avoids reloading the same image on later refreshes.
     */
    private var avatarUrl = ""

    private val profileCallback: ResultObserver2<String, Profile> =
        object : ResultObserver2<String, Profile>(false) {
            // A failed profile fetch still loads the feed unless the profile is mask-covered, so
            // the list is not left empty.
            override fun onError(el: Resource<String, Profile>?) {
                super.onError(el)
                if (detailViewModel.displayMode != ProfileSource.MaskCovered.value) {
                    otherPlugin.fetchFeeds()
                }
            }

            // Order matters here: the view model gets the profile before bindHeader and buildItems
            // read it, and personUserBase is rebuilt with any living info that already arrived
            // through the room observer.
            override fun onData(param: String, data: Profile) {
                super.onData(param, data)
                voicePlugin.bind(data)

                val userId = data.userId
                detailViewModel.userId = userId
                detailViewModel.profile = data

                val userState = data.userState
                if (userState != null) {
                    val binding = this@PersonDetailBindingHelper.binding as? ProfileBinding
                    if (binding != null) {
                        // The follow bar is hidden on the signed-in user's own profile; for
                        // example, a profile whose userId equals Session.userId gets GONE. The bar
                        // is left as is when userState is null.
                        binding.bottom.visibility = if (userId != Session.userId) View.VISIBLE else View.GONE
                        updateBottomButton(userState.followTa)
                    }
                }
                bindHeader(data.userBase)
                personUserBase =
                    PersonUserBase(
                        data.userBase,
                        data.userInfo,
                        data.location,
                        data.loginStatus,
                        data.userLevel,
                        data.family,
                        detailViewModel.roomAndLivingInfo?.livingInfo,
                        data.medalImageUrl,
                        data.showRealMan,
                        maskUncovered = detailViewModel.displayMode == ProfileSource.MaskCovered.value
                    )
                if (!HeatUpVariant.isHeatUp) {
                    headerPlugin.bind(personUserBase!!)
                }

                recyclerView?.let {
                    // Schedules PreDrawAction to run once before the list's next draw; each
                    // profile arrival schedules a fresh one.
                    OneShotPreDrawListener.add(it, PreDrawAction(it, this@PersonDetailBindingHelper))
                }

                detailAdapter.submitList(detailViewModel.buildItems(host.requireContext()))
            }
        }

    /**
     * A null base is ignored. Otherwise it sets the toolbar nickname (empty if null) and, in mask
     * mode, shows a fixed image with avatar clicks disabled. The avatar loads a 180x180 size first
     * and then 900x900.
     */
    private fun bindHeader(base: UserBase?) {
        if (base == null) return
        val binding = this.binding as? ProfileBinding
        if (binding != null) {
            actionPlugin.setNickname(base.nickname ?: "")

            val isMask = detailViewModel.displayMode == ProfileSource.MaskCovered.value
            val url =
                if (isMask) "https://cdn.example/obj/bgpersonmask.webp" else
                    base.avatarImgUrl ?: ""

            binding.draweeView.isEnabled = !isMask //头像禁用点击
            binding.setClickListener {
                ImageBrowserLauncher.openImageBrowser(
                    fragment.requireActivity(),
                    -1,
                    it
                )
            }

            //载图
            if (!isSameUrlPath(avatarUrl, url)) {
                // Only runs when isSameUrlPath reports a different path from the last bound URL.
                loadImageLowToHigh(
                    binding.draweeView,
                    ImageUrlUtils.getSpecifiedSizeUrl(url, 180, 180) ?: "",
                    ImageUrlUtils.getSpecifiedSizeUrl(url, 900, 900) ?: ""
                )
            }
            // Recorded even when loading was skipped, so the next comparison uses the latest URL.
            avatarUrl = url
        }
    }

    /**
     * Called once from bindViews after the first submitList. It binds the toolbar plugin, caps
     * header over-drag at half the full screen height and forwards the vertical and horizontal
     * scroll offsets to the toolbar plugin.
     */
    private fun initViews() {
        actionPlugin.bind(Any())
        (binding as? ProfileBinding)?.let { binding ->
            (binding.header.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
                (it.behavior as? HeaderBehavior)?.let { behavior ->
                    behavior.setMaxOverDragHeight(DimensionUtils.getFullScreenHeight() / 2)
                    behavior.setScrollListener { vOffset, hOffset, dis, side, top ->
                        actionPlugin.onScroll(vOffset, hOffset)
                    }
                }
            }
            // White background whose rounded corners depend on HeatUpSelector.
            binding.rootLayout.background = GradientBuilder.solid(fragment.resources.getColor(ColorRes3.white))
                .withCorner(CornerRadius.of(20f, HeatUpSelector.select(20f, 0f), 0f, 0f)).build()
        }

        // Re-renders the bottom button whenever bottomType changes, treating only Focused as
        // followed.
        detailViewModel.bottomType.observe(
            fragment,
            { binding ->
                updateBottomButton(binding == PersonBottomPlugin.FocusStatus.Focused)
            }
        )

        // Keeps the list model's paged list and albums in sync with detailViewModel before
        // rebuilding the items.
        listViewModel.pagedListLiveData.observe(fragment, Observer {
            listViewModel.pagedList = it
            detailViewModel.albums = listViewModel.albums
            detailAdapter.submitList(detailViewModel.buildItems(host.requireContext()))
        })
        // Always stores the room info and resubmits the list; the header is rebound only when both
        // personUserBase and livingInfo exist and heat-up is off.
        profileViewModel.userRoomLiveData.observe(
            fragment,
            Observer {
                detailViewModel.roomAndLivingInfo = it
                val nPersonUserBase = personUserBase
                val living = it.livingInfo
                if (nPersonUserBase != null && living != null && !HeatUpVariant.isHeatUp) {
                    nPersonUserBase.livingInfo = it.livingInfo
                    headerPlugin.bind(nPersonUserBase)
                }
                detailAdapter.submitList(detailViewModel.buildItems(fragment.requireContext()))
            }
        )
        if (detailViewModel.displayMode != ProfileSource.MaskCovered.value) {
            loadingPlugin.bindEvents()
        }
    }


    /**
     * The display mode takes priority over focusStatus: Goddess and MaskCovered map to their own
     * states whatever the follow flag is. For example, Normal mode with focusStatus true renders
     * Focused.value.
     */
    private fun updateBottomButton(focusStatus: Boolean) {
        val viewModel = this@PersonDetailBindingHelper.viewModel as PersonViewModel
        bottomPlugin.render(
            when (viewModel.displayMode) {
                ProfileSource.Goddess.value -> FocusStatus.Goddess.value
                ProfileSource.MaskCovered.value -> FocusStatus.Mask.value
                else -> if (focusStatus) FocusStatus.Focused.value else FocusStatus.No_Focused.value
            }, PersonBottomUI()
        )
    }

    /**
     * After the base handling, a SET status clears the recycler view.
     */
    override fun handleState(resource: Resource2<out List<IPersonItem>>?) {
        super.handleState(resource)
        if (resource?.status == ResourceStatus.SET) {
            recyclerView.clear()
        }
    }

    /**
     * Records the id on the list model, then fetches room info and feeds for every mode except
     * MaskCovered.
     */
    private fun loadUser(userId: String) {
        listViewModel.userId = userId
        if (detailViewModel.displayMode != ProfileSource.MaskCovered.value) {
            if (detailViewModel.displayMode == ProfileSource.MaskUncovered.value) {
                profileViewModel.fetchUserRoom(userId)
                otherPlugin.fetchFeeds()
            } else {
                profileViewModel.fetchUserRoom(userId)
                otherPlugin.fetchFeeds()
            }
        }
    }

    /**
     * Reads the id from the view model, which is set in bindViews and overwritten by onData. The
     * profile fetch and the room and feed fetches are started together, so they may complete in
     * any order.
     */
    private fun refreshProfile() {
        val userId = detailViewModel.userId
        requestHandler.fetchProfile(profileCallback)
        loadUser(userId)
    }

    /**
     * Missing arguments fall back to the signed-in user's id, ProfileSource.Normal and not
     * expanded. A "profile" value that is not a UserBase is ignored.
     */
    override fun bindViews(view: View, binding: ViewDataBinding?) {
        super.bindViews(view, binding)
        val userId =
            fragment.arguments?.getString("userId") ?: Session.userId
        val profileMode = fragment.arguments?.getInt("profile_source") ?: ProfileSource.Normal.value
        val isExpand = fragment.arguments?.getBoolean("goddess_answer") ?: false
        val base = fragment.arguments?.getSerializable("profile") as? UserBase
        detailViewModel.userId = userId
        detailViewModel.displayMode = profileMode
        detailViewModel.isExpanded = isExpand

        // Draws the header from the passed-in UserBase so the page shows something before the
        // network profile arrives.
        if (base != null) {
            bindHeader(base)
            detailViewModel.userBase = base
            personUserBase = PersonUserBase(
                base,
                maskUncovered = profileMode == ProfileSource.MaskCovered.value,
                livingInfo = detailViewModel.roomAndLivingInfo?.livingInfo
            )
            if (!HeatUpVariant.isHeatUp) {
                headerPlugin.bind(personUserBase!!)
            }
        }

        // The first list is built from whatever the view model holds so far; initViews then
        // attaches the observers that rebuild it.
        detailAdapter.submitList(detailViewModel.buildItems(fragment.requireContext()))
        initViews()

        // Registered before the first fetch, so a profile-update broadcast re-runs refreshProfile.
        // Unregistered when this view is destroyed; a recreated view registers it again.
        profileUpdateReceiver.register(fragment.viewLifecycleOwner, IntentFilter("nmy_rn_event_profile_update"))
        refreshProfile()

        // The relation is fetched on every bindViews, and the privacy entry is bound only in the
        // heat-up variant.
        personViewModel.fetchRelation(userId)
        if (HeatUpVariant.isHeatUp) {
            privacyPlugin.bind("")
        }
    }

    /**
     * No item animator, so each resubmitted list changes without animation. The list does not take
     * focus, and the item decoration is added only outside heat-up.
     */
    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.itemAnimator = null
        recyclerView.isFocusable = false
        recyclerView.isFocusableInTouchMode = false

        if (!HeatUpVariant.isHeatUp) {
            recyclerView.addItemDecoration(PersonDetailItemDecoration())
        }
    }

    /**
     * The requested class is ignored and context must be a FragmentActivity, so every call returns
     * the activity-scoped PersonViewModel that detailViewModel casts to.
     */
    override fun createViewModel(
        viewModelClass: Class<out BaseViewModel4>?,
        context: Context
    ): BaseViewModel4 {
        return ViewModelProvider(context as FragmentActivity).get(PersonViewModel::class.java)
    }

    /**
     * Returns the lazy detailAdapter, creating it on first call.
     */
    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        return detailAdapter
    }

    /**
     * Any broadcast delivered here refreshes the whole profile; the IntentFilter in bindViews
     * limits which broadcasts arrive.
     */
    private var profileUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshProfile()
        }
    }
}
