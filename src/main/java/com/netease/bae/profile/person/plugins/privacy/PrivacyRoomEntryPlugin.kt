/*
 * Adds a privacy-room entry to the profile page. init takes PrivacyRoomEntryViewModel from the
 * activity's ViewModelProvider, so every plugin or fragment in that activity shares one instance.
 * It observes relationLiveData on the fragment's view lifecycle, which requires the fragment view
 * to exist when the plugin is built. onBind fills the item and routes clicks to onEntryClick.
 */
package com.netease.bae.profile.person.plugins.privacy

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.home.PrivacyRoomRelationMeta
import com.netease.bae.profile.databinding.ProfileTextItemBinding
import com.netease.bae.profile.person.vm.PrivacyRoomEntryViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.LayoutRes5
import unnamed.ViewHost
import unnamed.XhwEntryPoint

class PrivacyRoomEntryPlugin(host: Fragment, locator: ViewHost) :
    PluginBase<ProfileTextItemBinding, Any>(locator, host) {
    private val viewModel: PrivacyRoomEntryViewModel
    /**
     * A null meta is ignored, and a meta with the room disabled triggers nothing, so this path
     * never hides the entry.
     */
    private fun onRoomMetaChanged(meta1: PrivacyRoomRelationMeta?) {
        meta1 ?: return
        if (meta1.privacyRoomEnable()) {
            refresh("")
        }
    }

    private fun onEntryClick(view: View) {
        viewModel.enterPrivacyRoom(XhwEntryPoint.Person_Detail)
        // 点击入口时上报
        val meta = viewModel.relationLiveData.value
        ActionEvent.click().doLog {
            setMspm("26.P26.S000.M000.K786.24146")
            // When the meta or a field is null, the resource is still logged with its type and an
            // empty id.
            appendBIResource(id = meta?.liveRoomNo ?: "", type = "liveroomno")
            appendBIResource(id = meta?.targetUserId ?: "", type = "user")
        }
    }

    init {
        val activity = host.requireActivity()
        // Scoped to the activity rather than the fragment.
        viewModel = ViewModelProvider(activity).get(PrivacyRoomEntryViewModel::class.java)
        viewModel.relationLiveData.observe(host.viewLifecycleOwner) {
            onRoomMetaChanged(it)
        }
    }

    override fun onBind(binding: ProfileTextItemBinding) {
        super.onBind(binding)
        binding.text =
            "https://images.example/obj/privacy_room_entry.webp"
        // Set on every bind, replacing any earlier listener.
        binding.root.setOnClickListener(::onEntryClick)
    }


    override fun getLayoutId(): Int = LayoutRes5.layout_privacy_room_entry_webp
}
