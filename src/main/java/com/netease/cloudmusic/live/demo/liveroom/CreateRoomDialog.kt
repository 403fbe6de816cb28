/*
 * Shows a bottom dialog where the user types a room title and creates a normal chat room through
 * the activity-scoped LiveRoomViewModel. A text watcher caps the title at 50 characters.
 * Confirming rejects a blank title, then observes the LiveData returned by createNormalRoom
 * against the view lifecycle. The confirm button shows loading until a result arrives. On success
 * the current source is refreshed, the dialog closes and the app routes to the new room; on
 * failure a toast is shown and a failure event is logged.
 */
package com.netease.cloudmusic.live.demo.liveroom

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.CreateLiveRoomDialogBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.CreateRoom
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomViewModel
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.UIUtil
import unnamed.BaseDataObserver
import unnamed.ChatroomOnlineBiLog
import unnamed.BottomDialogConfig
import unnamed.DrawableResources
import unnamed.Resource
import unnamed.RouterConst
import unnamed.StringResources
import unnamed.TransparentBackground

class CreateRoomDialog : CommonDialogFragment() {

    private lateinit var binding: CreateLiveRoomDialogBinding
    /**
     * Scoped to the activity, so the dialog gets the same LiveRoomViewModel instance as the screen
     * that opened it. That shared instance is what onSuccess refreshes through getCurrentSource.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[LiveRoomViewModel::class.java]
    }

    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(requireContext()).apply {
            setBackground(requireContext().getDrawable(DrawableResources.bg_liveroom_create_dialog))
            setDimEnabled(false)
            setCancelOnTouchOutside(true)
            // The height is 60% of the screen height, so a 2000 px screen gives a 1200 px dialog.
            setHeight((DimensionUtils.getScreenHeight(requireContext()) * 0.6f).toInt())
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // The click handlers, the text watcher and the observer all read the lateinit binding, so
        // it must be assigned here before any of them can fire.
        binding = CreateLiveRoomDialogBinding.from(inflater, container, false).also {
            it.closeIcon.setOnClickListener(::onCloseClick)
            it.confirmButton.setOnClickListener(::onConfirmClick)
            it.input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // Cut the title down to 50 characters
                override fun afterTextChanged(s: Editable) {
                    // Calling setText runs afterTextChanged again, but the length is then 50, so
                    // the branch is skipped and the calls stop. For example, pasting 60 characters
                    // keeps the first 50. setSelection(50) puts the cursor back at the end of the
                    // cut text.
                    if (s.toString().length > 50) {
                        binding.input.setText(s.toString().substring(0, 50))
                        binding.input.setSelection(50)
                    }
                }
            })
        }
        return binding.root
    }

    override fun onDialogShown(dialog: Dialog) {
        super.onDialogShown(dialog)
        // Tapping the host container hides the soft keyboard. If the host, its binding or its
        // container is null, no listener is attached.
        dialogHost?.binding?.container?.setOnClickListener(::onHideKeyboardClick)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        createRoom(binding.input.text)
    }

    private fun onHideKeyboardClick(v: View) {
        UIUtil.hideKeyboard(requireContext(), binding.input)
    }

    private fun createRoom(title: CharSequence) {
        // A whitespace-only title such as "   " trims to empty, shows the toast and sends no
        // request. A title that passes the check is sent untrimmed.
        if (TextUtils.isEmpty(title.trim())) {
            ToastHelper.showToast(StringResources.chatRoom_titleEmptyToast)
            return
        }
        viewModel.carGameRoomSource.createNormalRoom(title.toString()).observe(
            viewLifecycleOwner,
            object : BaseDataObserver<Any, CreateRoom>(requireContext()) {
                override fun onLoading(result: Resource<Any, CreateRoom>?) {
                    super.onLoading(result)
                    binding.confirmButton.setLoading(true)
                }

                override fun onSuccess(result: Resource<Any, CreateRoom>?) {
                    super.onSuccess(result)
                    binding.confirmButton.setLoading(false)
                    viewModel.getCurrentSource()?.refresh()
                    dismiss()
                    result?.data?.let {
                        // Builds the route to the new room. A null liveRoomNo is sent as "0",
                        // while liveRoomNo 123 appends liveRoomNo=123&source=chatListCreateRoom to
                        // the party/room URI.
                        val url = RouterConst.getUri(arrayListOf("party/room")).buildUpon()
                            .appendQueryParameter(
                                "liveRoomNo",
                                (it.liveRoomNo ?: 0L).toString()
                            )
                            .appendQueryParameter(
                                "source",
                                "chatListCreateRoom"
                            )
                            .build().toString()
                        KRouter.routeInternal(requireActivity(), url)
                    }
                }

                override fun onFail(result: Resource<Any, CreateRoom>?) {
                    super.onFail(result)
                    binding.confirmButton.setLoading(false)
                    ToastHelper.showToast(result?.msg)
                    // Records the failure with param2 as slogan, the message and the code. When
                    // the result or a field is null, these default to "", "" and -1.
                    ChatroomOnlineBiLog("createNormalRoomFail")
                        .putParam("slogan", result?.param2 ?: "")
                        .putParam("msg", result?.msg ?: "")
                        .putParam("code", result?.code ?: -1)
                        .logEvent()
                }
            }
        )
    }
}
