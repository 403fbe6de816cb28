/*
 * Builds the official-account chat view. The route arguments (account id, user and a page source
 * defaulting to 1) go into the binding, an initial title is chosen, and the binding is handed to
 * OfficialAccountMsgBinder, which drives the message list. The title is rewritten whenever the
 * profile LiveData emits. Under the VEST variant, a nickname registered in OfficialAccountRegistry
 * takes precedence over the user's own. newInstance writes exactly the argument keys read here.
 */
package com.netease.bae.message.impl.detail.official

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.OfficialAccountDetailBinding
import com.netease.bae.message.impl.detail.MsgDetailBaseFragment
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.sankuai.waimai.router.core.UriRequest
import unnamed.HeatUpVariant
import unnamed.OfficialAccountRegistry
import unnamed.RouteParamUtils
import unnamed.RoomType
import unnamed.ViewIds3

/**
 * 大型公众号聊天页面
 *
 * see：[OfficialAccountMsgActivity]
 */
class OfficialAccountMsgFragment : MsgDetailBaseFragment() {

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        val binding = OfficialAccountDetailBinding.inflate(inflater, container, false).apply {
            // clickListener is a property initialised during construction, so it is already
            // non-null when this runs.
            setClickListener(this@OfficialAccountMsgFragment.clickListener)
            setAccId(arguments?.getString("sessionId"))
            setUserBase(arguments?.getSerializable("user_base") as? UserBase)
            // getInt returns 0 for a missing key, so the fallback 1 applies only when arguments
            // itself is null.
            setPageSource(arguments?.getInt("key_source") ?: 1)

            // VEST 变体优先显示登记账号的昵称
            when (HeatUpVariant.variant) {
                RoomType.VEST -> {
                    // Fallback order: the registered vest nickname for the account id, then the
                    // argument user's nickname, then null.
                    titleText.text = getAccId()?.let {
                        OfficialAccountRegistry.findVestAccount(it)?.nickname
                    } ?: getUserBase()?.nickname
                }
                else -> titleText.text = getUserBase()?.nickname
            }
        }

        // The page source value doubles as the badge count input.
        binding.setBadgeCount(getPageSource())
        loadUserInfo()
        profileViewModel.getProfileLiveData().observe(viewLifecycleOwner) {
            binding.bindNickname(it)
        }

        // The binder is not stored, but its observers registered against viewLifecycleOwner keep
        // it reachable while the view exists.
        OfficialAccountMsgBinder(this, binding, getPageSource())
        return binding.root
    }

    private fun onClick(v: View) {
        when (v.id) {
            ViewIds3.official_account_back -> back()
            ViewIds3.official_account_nickname_tv -> {
                //跳转至个人主页
                val userId = getUserBase()?.userId ?: profileViewModel.getProfileLiveData().value?.userId
                val request = UriRequest(requireContext(), RouteParamUtils.buildPathUri(listOf("profile/detail")))
                request.putExtra("userId", userId)
                    .putExtra("profile", getUserBase() ?: profileViewModel.getProfileLiveData().value?.userBase)
                KRouter.route(request)
            }
        }
    }

    private val clickListener: View.OnClickListener = View.OnClickListener {
        onClick(it)
    }

    private fun OfficialAccountDetailBinding.bindNickname(profile: Profile?) {
        profile?.let {
            when (HeatUpVariant.variant) {
                RoomType.VEST -> {
                    // Uses the registered nickname when one exists, otherwise the profile's own
                    // nickname.
                    OfficialAccountRegistry.findVestAccount(profile.accId)?.nickname?.let {
                        titleText.text = it
                    } ?: run {
                        titleText.text = profile.userBase?.nickname
                    }
                }
                else -> titleText.text = profile.userBase?.nickname
            }
        }
    }

    companion object {
        fun newInstance(
            accId: String?,
            user: UserBase?,
            sourceType: Int = 1
        ): OfficialAccountMsgFragment {
            return OfficialAccountMsgFragment().apply {
                arguments = Bundle().also {
                    it.putString("sessionId", accId)
                    it.putSerializable("user_base", user)
                    it.putInt("key_source", sourceType)
                }
            }
        }
    }

}
