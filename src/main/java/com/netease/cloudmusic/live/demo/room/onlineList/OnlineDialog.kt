package com.netease.cloudmusic.live.demo.room.onlineList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.OnlineListDialogBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomViewModel
import unnamed.DrawableResources5
import unnamed.BottomDialogConfig
import unnamed.OnlineListViewModel
import unnamed.RouterHelper

class OnlineDialog : CommonDialogFragment() {

    /**
     * Scoped to this dialog, so the list state ends when the dialog is destroyed.
     */
    private val personListVmLazy = lazy {
        ViewModelProvider(this)[OnlineListViewModel::class.java]
    }

    private val roomDetailLazy = lazy {
        RoomViewModel.getInstance()
    }

    override fun createSettings(): BottomDialogConfig {
        return BottomDialogConfig().apply {
            setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), DrawableResources5.bg_online_dialog_container))
            setFlag(false)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return OnlineListDialogBinding.inflate(inflater, container, false).apply {
            setViewModel(personListVmLazy.value)
            // Lets the layout observe LiveData for as long as this dialog lives.
            lifecycleOwner = this@OnlineDialog
        }.root
    }

    override fun loadData(savedInstanceState: Bundle?) {
        (getViewModel("main") as OnlineListViewModel).loadOnlineList("${roomDetailLazy.value.getCurrentLiveRoomNo()}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(OnlineDialogListHelper(this))
    }

    companion object {
        /**
         * The cast throws if showDialog returns anything other than an OnlineDialog.
         */
        fun getInstance(activity: FragmentActivity): OnlineDialog {
            return RouterHelper.showDialog(
                activity,
                OnlineDialog::class.java,
                null,
                true
            ) as OnlineDialog
        }
    }

    /**
     * Builds the same layout as createContentView, bound to the same view model instance.
     */
    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {

        return OnlineListDialogBinding.inflate(inflater, container, false)
            .apply {
                setViewModel(personListVmLazy.value)
                lifecycleOwner = this@OnlineDialog
            }.root
    }
}
