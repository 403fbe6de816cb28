/*
 * Base for message detail fragments that loads the chat partner's profile. Its two view models are
 * scoped to the host activity, so every fragment there shares them. Subclasses set accId, userBase
 * and pageSource through the setters, then call loadUserInfo. That call either publishes a Profile
 * built from userBase and refreshes it over the network, or first resolves the user id through the
 * contact loader. Fetched profiles land in profileViewModel's live data.
 */
package com.netease.bae.message.impl.detail

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.manager.ISessionService
import unnamed.ProfileRelationService
import unnamed.ResultObserver2
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.UserBlockViewModel
import unnamed.updateSessionId

open class MsgDetailBaseFragment : FragmentBase() {

    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    protected val msgViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MessageDetailViewModel2::class.java)
    }

    protected val profileViewModel by lazy {
        ViewModelProvider(requireActivity()).get(UserBlockViewModel::class.java)
    }

    private var accId: String? = null
    private var userBase: UserBase? = null

    private var loaded = false

    private var pageSource = 1

    /**
     * force finishes the activity directly, skipping any registered back callbacks, which the
     * dispatcher path still runs.
     */
    fun back(force: Boolean = false) {
        if (force) {
            activity?.finish()
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Returns before touching either view model when uid is null or empty. The fetch is bound to
     * the view lifecycle, and the uid is recorded in contentData first.
     */
    private fun fetchProfile(uid: String?) {
        if (TextUtils.isEmpty(uid)) {
            return
        }
        msgViewModel.contentData.value = uid
        ServiceLocator.instance.getService(ProfileRelationService::class.java)
            .fetchUser(profileViewModel.viewModelScope, viewLifecycleOwner, uid!!, object : ResultObserver2<String, Profile>() {
                override fun onData(param: String, data: Profile) {
                    super.onData(param, data)
                    profileViewModel.getProfileLiveData().value = data
                }
            })
    }

    companion object

    /**
     * An empty accId aborts the page with a failure toast. Otherwise userBase takes priority over
     * the contact lookup.
     */
    open fun loadUserInfo() {
        if (TextUtils.isEmpty(accId)) {
            ToastHelper.showToast(StringResources3.common_operationFailed)
            requireActivity().finish()
            return
        }
        msgViewModel.setUserBase(userBase)
        if(userBase != null) {
            val uid = userBase!!.userId
            // The cached profile is shown at once and then replaced by the fetched one.
            profileViewModel.getProfileLiveData().value = Profile(userBase!!)
            fetchProfile(uid)
            updateSessionId(accId ?: "")
        }else if(accId != null) {
            val accId = accId!!
            val service = ServiceLocator.instance.getService(ISessionService::class.java)
            // Resolve the user id of the contact behind this session, then load its profile
            service.contactLoader.updateContact(listOf(QueryRequest(accId))).observeDefault(viewLifecycleOwner, true) { _, contacts ->
                val contact = contacts.find { c -> c.contactId == accId }
                // A missing contact or user id fetches nothing. updateSessionId below runs without
                // waiting for this callback.
                val uid = contact?.userInfo?.userId
                if (uid != null) {
                    fetchProfile(uid)
                }
            }
            updateSessionId(accId)
        }
    }

    /**
     * This flag is only stored here and is read and written by subclasses.
     */
    protected fun isLoaded() = loaded

    protected fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    protected fun setUserBase(userBase: UserBase?) {
        this.userBase = userBase
    }

    protected fun getUserBase() = userBase

    fun getPageSource() = pageSource

    fun setPageSource(pageSource: Int) {
        this.pageSource = pageSource
    }

    fun setAccId(accId: String?){
        this.accId = accId
    }

    fun getAccId(): String? {
        return accId
    }
}
