/*
 * A dialog for editing the room slogan. Input is capped at 50 characters with a live "n/50"
 * counter in the title. Confirm rejects blank text and otherwise asks the shared
 * RoomDetailViewModel to change the slogan. An observer on the view model's slogan source mediator
 * drives the save button's loading state and dismisses the dialog on a result. Back press and
 * outside touches are disabled, so only the back icon or a completed save closes it.
 */
package com.netease.cloudmusic.live.demo.setting

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.R
import com.netease.cloudmusic.live.demo.databinding.RoomNameSettingBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.ToastHelper
import kotlin.math.min
import unnamed.BaseDataObserver
import unnamed.BottomDialogConfig
import unnamed.Resource
import unnamed.SloganSettingRequest
import unnamed.TransparentBackground

class SloganSettingFragment : CommonDialogFragment() {

    private val bindingHolder: RoomNameSettingBinding by lazy {
        RoomNameSettingBinding.inflate(LayoutInflater.from(requireContext()))
    }
    private val viewModelHolder by lazy { RoomDetailViewModel.instance() }
    private val binding: RoomNameSettingBinding
        get() = bindingHolder
    private val viewModel: RoomDetailViewModel
        get() = viewModelHolder

    private fun saveSlogan(slogan: CharSequence) {
        // Trimming first means whitespace-only input such as "   " is rejected with a toast, while
        // valid input is sent untrimmed.
        if (TextUtils.isEmpty(slogan.trim())) {
            ToastHelper.showToast(R.string.chatRoom_titleEmptyToast)
            return
        }
        viewModel.changeRoomSloganSetting(slogan.toString())
    }

    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(requireContext()).also {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Together with the next line, this prevents the dialog from closing by back press or
            // an outside touch while editing.
            it.cancelable = false
            it.setCancelOnTouchOutside(false)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding.lifecycleOwner = this
        binding.nameInput.addTextChangedListener(
            LengthLimitWatcher(
                50,
                this
            )
        )
        binding.clickListener = View.OnClickListener { v -> handleClick(this, v) }
        // The observer is kept in a field so that onDestroyView can remove the same instance; a
        // new one is created each time the view is created.
        sloganObserver = SloganObserver(this, requireContext())
        viewModel.sloganSource.mediator
            .observe(viewLifecycleOwner, sloganObserver!!)
        return binding.root
    }

    /**
     * Enforces the length cap after each edit and refreshes the counter text.
     */
    private class LengthLimitWatcher(
        private val limit: Int,
        private val fragment: SloganSettingFragment
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            val currentText = s.toString()
            var displayText = currentText
            // For example, pasting 60 characters sets the first 50 and puts the cursor at 50, and
            // the counter shows "50/50". setText runs this method again, but the text is now
            // within the limit, so it does not recurse further.
            if (currentText.length > limit) {
                displayText = s.toString().substring(0, limit)
                fragment.binding.nameInput.setText(displayText)
                fragment.binding.nameInput.setSelection(limit)
            }
            // For text of 12 characters this shows "12/50".
            fragment.binding.title.text = min(displayText.length, limit).toString() + "/" + limit
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val observer = sloganObserver
        if (observer != null) {
            // The observer is removed explicitly in addition to being tied to viewLifecycleOwner.
            viewModel.sloganSource.mediator
                .removeObserver(observer)
        }
    }

    private var sloganObserver: SloganObserver? = null

    private class SloganObserver(
        private val fragment: SloganSettingFragment,
        context: Context
    ) : BaseDataObserver<SloganSettingRequest, Any>(context) {
        override fun onError(resource: Resource<SloganSettingRequest, Any>?) {
            super.onError(resource)
            // Clearing the loading state re-enables another save attempt after the failure.
            fragment.binding.saveButton.setLoading(false)
            ToastHelper.showToast(resource?.msg)
        }

        override fun onLoading(resource: Resource<SloganSettingRequest, Any>?) {
            super.onLoading(resource)
            fragment.binding.saveButton.setLoading(true)
        }

        override fun onResult(resource: Resource<SloganSettingRequest, Any>?) {
            // The dialog dismisses only when the result follows a loading state it showed. A
            // result that arrives while the button is idle just resets the button and keeps the
            // dialog open.
            if (fragment.binding.saveButton.isLoading()) {
                super.onResult(resource)
                fragment.dismiss()
            }
            fragment.binding.saveButton.setLoading(false)
        }
    }

    companion object {
        private fun handleClick(fragment: SloganSettingFragment, v: View) {
            val id = v.id
            // Confirm passes the raw input to saveSlogan, which does the blank check; the back
            // icon closes without saving.
            if (id == R.id.dialog_confirm) {
                fragment.saveSlogan(fragment.binding.nameInput.text)
                return
            }
            if (id == R.id.ic_back) {
                fragment.dismiss()
            }
        }
    }
}
