/*
 * Shows a bottom sheet where the user writes or takes a template greeting and sends it to the user
 * named by the fragment arguments. createContentView calls KRouter.inject before reading userId
 * and freeAccostCount. It binds any UserBase passed under "user" at once, then binds again when
 * ChatUpViewModel returns the fetched Profile. bindProfile wires the clicks, the age/height/job
 * labels and the one-time send guide, and observeTemplate copies the template's topic1 into the
 * input. LengthLimitWatcher calls onTextLengthChanged after each edit, and SendResultCallback
 * closes the sheet when a send succeeds.
 */
package com.netease.bae.message.impl.chatup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.FragmentFemaleGreetBinding
import com.netease.bae.message.impl.chatup.plugin.FreeChatGuidePlugin
import com.netease.bae.message.impl.chatup.vm.ChatUpViewModel
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.UIUtil
import com.netease.cloudmusic.utils.dp
import java.util.Locale
import unnamed.BILog
import unnamed.BottomDialogConfig
import unnamed.ColorRes2
import unnamed.ResultObserver2
import unnamed.StringResources3
import unnamed.StyleRes
import unnamed.ViewIds3

// Bottom sheet for sending a free chat-up message to a user.
class FreeChatUpDialogFragment : CommonDialogFragment() {

    /**
     * Inflated lazily from the context, not from the inflater given to createContentView. The same
     * binding is handed to FreeChatGuidePlugin.
     */
    private val binding by lazy { FragmentFemaleGreetBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Scoped to the activity, so the profile fetch, the template LiveData and the send-guide flag
     * live as long as the activity, not this dialog.
     */
    private val viewModel by lazy {ViewModelProvider(requireActivity()).get(ChatUpViewModel::class.java) }
    /**
     * Set from the "freeAccostCount" argument during injection and passed to the badge on every
     * bindProfile.
     */
    @JvmField
    var freeAccostCount : Int? = null
    /**
     * Set from the "userId" argument during injection. An empty value makes the sheet show a
     * failure toast and dismiss itself.
     */
    @JvmField
    var userId: String? = null
    /**
     * Created on first use, which happens only when the send guide is shown.
     */
    private val pluginController by lazy {  FreeChatGuidePlugin(this, binding) }

    /**
     * Dims what is behind the sheet and turns off drag-to-dismiss. The transparent background
     * leaves only the layout's own drawing visible.
     */
    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            dimEnabled = true
            dimAmount = 0.6f
            draggable = false
            animationRes = StyleRes.BottomDialogAnim
            background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // Must run before the userId check, because userId and freeAccostCount stay null until
        // injection sets them.
        KRouter.inject(this)
        if (TextUtils.isEmpty(userId)) {
            ToastHelper.showToast(StringResources3.common_operationFailed)
            dismiss()
        } else {
            // A UserBase passed in the arguments is bound right away so the sheet has content
            // while the full profile loads. The fetched Profile then binds over it.
            arguments?.get("user")?.also {
                if (it is UserBase) {
                    bindProfile(Profile(it))
                }
            }
            viewModel.fetchUserProfile(userId!!, object : ResultObserver2<String, Profile>(){

                override fun onData(param: String, data: Profile) {
                    super.onData(param, data)
                    bindProfile(data)
                }

            })

            observeTemplate()
        }
        // Focus and the keyboard request are posted 100 ms later instead of being done while the
        // view is still being created.
        binding.inputField.postDelayed({
            binding.inputField.requestFocus()
            UIUtil.showKeyboard(context, binding.inputField)
        }, 100)
        BILog.impress().doLog { mspm = "26.P12.S000.M56.K0000.20385" }
        BILog.impress().doLog { mspm = "26.P12.S000.M56.K280.20387" }
        return binding.root
    }

    /**
     * Can run twice (cached UserBase, then fetched Profile), so first records whether this is the
     * initial bind. One-time work is gated on it, while the click listener and labels are replaced
     * on each call.
     */
    private fun bindProfile(profile: Profile) {
        val first = binding.profile == null
        binding.profile = profile
        binding.setBadgeCount(freeAccostCount)
        binding.setClickListener(View.OnClickListener {
            when (it.id) {
                ViewIds3.sendButton -> {
                    val input = binding.inputField.text
                    // Sends to the profile captured by this bind, with the current input text. The
                    // result is observed for the view's lifetime.
                    viewModel.fetcher.chatUp(
                        profile.userBase!!,
                        input.toString()
                    ).observe(viewLifecycleOwner, SendResultCallback(this, requireContext()))
                }
                // Registers a fresh template observer through observeTemplate.
                ViewIds3.bottomIv -> {
                    observeTemplate()
                    BILog.click().doLog { mspm = "26.P12.S000.M56.K280.20389" }
                }
            }
        })
        refreshSendButton()
        // Guarded by first so that repeated binds don't stack watchers, which would trim and
        // refresh several times per edit.
        if (first) binding.inputField.addTextChangedListener(LengthLimitWatcher(binding.inputField, this))
        // Example: age 25, height 170 and a job give three labels. The loop puts a 1x8 dp divider
        // with an 8 dp start margin between neighbours, so the row is three texts with two
        // dividers.
        val labels = mutableListOf<String>()
        profile.age.takeIf { it > 0 }?.also {
            labels.add(it.toString())
        }
        (profile.userInfo)?.also {
            if (it.height > 0) {
                labels.add(String.format(Locale.US, binding.root.context.getString(StringResources3.common_cmUnit), it.height))
            }
            if (!TextUtils.isEmpty(it.job)) {
                labels.add(it.job)
            }
        }
        // Cleared first because bindProfile can run again. The row is hidden when no label
        // applies.
        binding.greetLayout.removeAllViews()
        binding.greetLayout.visibility = if (labels.isEmpty()) View.GONE else View.VISIBLE
        labels.forEach { l ->
            binding.greetLayout.addView(TextView(context).apply {
                    text = l
                    gravity = Gravity.CENTER
                    textSize = 12f
                    setTextColor(resources.getColor(ColorRes2.colorGroupG1))
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    if (!TextUtils.equals(l, labels.first())) {
                        marginStart = dp(8)
                    }
                })
            if (!TextUtils.equals(l, labels.last())) {
                binding.greetLayout.addView(View(context).apply {
                        setBackgroundColor(resources.getColor(ColorRes2.colorGroupBAlpha15))
                    },
                    LinearLayout.LayoutParams(
                        DimensionUtils.dpToPx(1.0f),
                        DimensionUtils.dpToPx(8f)
                    ).apply {
                        marginStart = DimensionUtils.dpToPx(8f)
                    })
            }
        }
        // Shows the guide once. The flag is kept in the view model, and first stops the second
        // bind from showing it again.
        if (first && !viewModel.isSendGuideShown()) {
            pluginController.show(1)
            viewModel.setSendGuideShown(true)
        }
    }

    private fun observeTemplate() {
        viewModel.freeTemplateLiveData.observeDefault(viewLifecycleOwner, true, false) { _, data ->
            val content = data.topic1 ?: ""
            binding.inputField.setText(content)
            binding.inputField.setSelection(content.length)
        }
    }

    /**
     * Called by LengthLimitWatcher after every edit, including one that it trimmed.
     */
    fun onTextLengthChanged() {
        refreshSendButton()
    }

    /**
     * Empty input fades moreImage to half opacity and makes it unclickable. Any text restores full
     * opacity.
     */
    private fun refreshSendButton() {
        binding.moreImage.alpha = if (TextUtils.isEmpty(binding.inputField.text)) 0.5f else 1f
        binding.moreImage.isClickable = !TextUtils.isEmpty(binding.inputField.text)
    }

    companion object

}
