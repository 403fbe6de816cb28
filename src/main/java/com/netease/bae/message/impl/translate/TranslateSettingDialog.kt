/*
 * Bottom dialog that lets the user choose how private messages in the current conversation are
 * translated. It reads the conversation id from the activity-scoped MessageDetailViewModel2 and
 * shows two TranslateMeta rows along with the value stored in ConfigStore2. Tapping a row posts a
 * TranslateEvent if the value changed, stores the new value, sends it to the server and closes the
 * dialog.
 */
package com.netease.bae.message.impl.translate

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.bae.message.databinding.TranslateSettingDialogBinding
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.translate.meta.TranslateMeta
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.BottomDialogConfig
import unnamed.ColorRes2
import unnamed.ConfigStore2
import unnamed.LiveObserverHolder
import unnamed.GradientBuilder
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.TranslateEvent
import unnamed.CornerRadius
import unnamed.TranslateActions

internal class TranslateSettingDialog : CommonDialogFragment() {
    private lateinit var binding: TranslateSettingDialogBinding

    /**
     * The view model is scoped to the host activity, and the lazy defers requireActivity(), which
     * throws before the fragment is attached.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(MessageDetailViewModel2::class.java)
    }

    private val viewModel: MessageDetailViewModel2
        get() = viewModelLazy.value

    /**
     * The event is posted only when the tapped value differs from the stored one: with 1 stored,
     * tapping 0 posts and tapping 1 does not. The store write and server call below run either
     * way.
     */
    private val adapter = TranslateSettingAdapter { setting, position ->
        if (ServiceLocator
                .getService(ConfigStore2::class.java)
                .getConfig(viewModel.id) != position)
        {
            ServiceLocator
                .getService(IEventCenter::class.java)
                .of(LiveObserverHolder::class.java)
                .translateEvent
                .post(TranslateEvent(viewModel.id, position))
        }

        // The write must come after the comparison, because writing first would make the check
        // always see the new value.
        ServiceLocator
            .getService(ConfigStore2::class.java)
            .setConfig(viewModel.id, position)
        ServiceLocator.getService(TranslateActions::class.java).modifyDataSource.modifySetting(position)
        dismiss()
    }

    /**
     * The transparent background lets the recycler's rounded background show, and the area behind
     * the dialog is dimmed by 0.6.
     */
    override fun createSettings(): BottomDialogConfig {
        val settings = super.createSettings()
        settings.setBackground(ColorDrawable(Color.TRANSPARENT))
        settings.setDimEnabled(true)
        settings.setDimAmount(0.6f)
        return settings
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = TranslateSettingDialogBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.setClickListener(View.OnClickListener {
            dismiss()
        })

        binding.recyclerView.background = GradientBuilder.solid(resources.getColor(ColorRes2.colorGroupB2))
            .withCorner(CornerRadius.Corners.of(16f, 16f, 0f, 0f))
            .build()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Each row carries a label and an Int value: 1 for the optional label and 0 for none.
        val list = arrayListOf(
            TranslateMeta(
                resources.getString(StringResources3.message_translateOptional),
                1
            ),
            TranslateMeta(
                resources.getString(StringResources3.message_translateNone),
                0
            )
        )
        adapter.setItems(
            list,
            ServiceLocator.getService(ConfigStore2::class.java).getConfig(viewModel.id)
        )
    }
}
