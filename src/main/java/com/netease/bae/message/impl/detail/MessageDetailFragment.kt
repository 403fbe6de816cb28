package com.netease.bae.message.impl.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.holder.MsgDetailViewHolder
import com.netease.bae.message.impl.detail.mask.MaskPageParam
import com.netease.bae.message.impl.input.ImageUploadViewModel
import com.netease.bae.user.i.meta.UserBase
import unnamed.AccountMatchInfo
import unnamed.GiftItem

/**
 * 单聊详情页面
 *
 * see：[MessageDetailActivity]
 */
class MessageDetailFragment : MsgDetailBaseFragment() {

    /**
     * Read from the "isMatch" argument; false when arguments are missing.
     */
    fun isMatch(): Boolean = arguments?.getBoolean("isMatch", false) ?: false

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        val binding = MessageDetailFragmentBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        // The back arrow goes back; the action and more buttons have nothing to do on this page.
        binding.setClickListener { if (it == binding.backButton) back() }
        // Keys match those written by create.
        setAccId(arguments?.getString("sessionId"))
        setUserBase(arguments?.getSerializable("user_base") as? UserBase)
        setPageSource(arguments?.getInt("key_source", 1) ?: 1)
        val maskParam = arguments?.getSerializable("mask_page_param") as? MaskPageParam
        // Built only for its side effects: it wires the screen's plugins and view models.
        MsgDetailViewHolder(this, binding, getPageSource(), maskParam)
        loadUserInfo()
        msgViewModel.setSessionId(getAccId() ?: "")
        return binding.root
    }

    /**
     * The picker that the input's image entry opens (request 10014) hands back the picked images;
     * the first one goes to the activity's upload view model, which copies, uploads and sends it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10014 && resultCode == Activity.RESULT_OK) {
            val picked = data?.getSerializableExtra("res_data") as? ArrayList<*>
            (picked?.firstOrNull() as? GiftItem)?.let {
                ViewModelProvider(requireActivity()).get(ImageUploadViewModel::class.java).urlLiveData.value = it.url
            }
        }
    }

    companion object {
        /**
         * source 1 is the full page of MessageDetailActivity; 2 is the panel shown inside other
         * pages, with rounded top corners.
         */
        fun create(
            sessionId: String?,
            openGiftPanel: Boolean,
            userBase: UserBase?,
            source: Int,
            recalled: Boolean = false,
            isMatch: Boolean = false,
            maskPageParam: MaskPageParam? = null,
            extraParams: ExtraParam? = null,
            sessionData: AccountMatchInfo? = null
        ): MessageDetailFragment {
            return MessageDetailFragment().apply {
                arguments = Bundle().also {
                    it.putString("sessionId", sessionId)
                    it.putBoolean("openGiftPanel", openGiftPanel)
                    it.putSerializable("user_base", userBase)
                    it.putInt("key_source", source)
                    it.putBoolean("recalled", recalled)
                    it.putBoolean("isMatch", isMatch || sessionData?.isMatch == true)
                    it.putSerializable("mask_page_param", maskPageParam)
                    it.putSerializable("extra_params", extraParams)
                }
            }
        }
    }
}
