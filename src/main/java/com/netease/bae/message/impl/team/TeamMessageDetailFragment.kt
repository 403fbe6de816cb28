/*
 * Builds the group chat body. newInstance stores the ids and invite flag as arguments.
 * onCreateViewInner inflates the binding, loads the cover background, hands the binding to
 * TeamDetailHelper and registers the input bar for LCP timing. A picked image comes back through
 * onActivityResult: the first item's url goes to ImageSendViewModel.sendImage, and the callback
 * passes message building and upload results on to TeamInputViewModel. Both view models come from
 * the activity's provider, so anything using the same activity shares them.
 */
package com.netease.bae.message.impl.team

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.message.databinding.TeamMessageDetailBinding
import com.netease.bae.message.impl.MessageDetailLoadMonitor
import com.netease.bae.message.impl.team.vm.ImageChooseData
import com.netease.bae.message.impl.team.vm.ImageMsgSendData
import com.netease.bae.message.impl.team.vm.ImageSendViewModel
import com.netease.bae.message.impl.team.vm.TeamInputViewModel
import unnamed.DrawableIds2
import unnamed.GiftItem
import unnamed.ImageLoader
import unnamed.ImageMessageSender
import unnamed.ImageUploadResult
import unnamed.TeamDetailHelper

class TeamMessageDetailFragment : FragmentBase() {

    companion object Factory {

        /**
         * accId is stored under "sessionId" and familyId under "groupId", so readers must use
         * those keys.
         */
        fun newInstance(accId: String, familyId: String, beInvited: Boolean) : TeamMessageDetailFragment {
            return TeamMessageDetailFragment().apply {
                arguments = bundleOf("sessionId" to accId, "groupId" to familyId, "beInvited" to beInvited)
            }
        }
    }

    /**
     * Null if the fragment has no activity on first access; lazy then keeps that null for the
     * fragment's whole life.
     */
    private val sendViewModel: TeamInputViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(TeamInputViewModel::class.java)
        }
    }

    private val chooseViewModel: ImageSendViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(ImageSendViewModel::class.java)
        }
    }

    private var binding: TeamMessageDetailBinding? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 10014 is handled; every other result is ignored.
        if (requestCode == 10014 && resultCode == Activity.RESULT_OK) {
            // The safe cast gives null when the extra is missing or is not an ArrayList; the
            // element type is not checked.
            val selectedPaths: ArrayList<GiftItem>? = data?.getSerializableExtra("res_data") as? ArrayList<GiftItem>
            if (!(selectedPaths).isNullOrEmpty()) {
                // Only the first pick is sent. With three images chosen, only selectedPaths[0]
                // goes out.
                chooseViewModel?.sendImage(selectedPaths[0].url, imageSendCallback)
            }
        }
    }

    /**
     * Created with the fragment, so it already exists when any activity result arrives.
     */
    private val imageSendCallback = object : ImageMessageSender {
        override fun buildSendData(data: ImageChooseData): ImageMsgSendData? {
            return sendViewModel?.buildImageMessage(data)
        }

        override fun setSendListener(it: ImageUploadResult) {
            sendViewModel?.onImageUploadResult(it)
        }

    }

    override fun onCreateViewInner(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, mainBinding: ViewDataBinding?): View? {
        binding = TeamMessageDetailBinding.inflate(LayoutInflater.from(context))
        binding?.apply {
            // An error in the cover load or helper setup is printed and dropped, and the view is
            // still returned.
            try{
                val pvUrl = "res:///${DrawableIds2.bg_team_msg_big}"
                ImageLoader.loadImage(cover, pvUrl)
                TeamDetailHelper(this@TeamMessageDetailFragment, binding!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // binding was assigned just above, so the non-null assertion holds here.
        binding!!.inputBar.let {
            MessageDetailLoadMonitor.observeLcp(it, "群聊详情LCP")
        }

        return binding?.root
    }
}
