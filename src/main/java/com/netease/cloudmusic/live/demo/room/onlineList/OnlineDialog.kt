/*
 * Shows the current room's online user list in a bottom dialog. The list view model is created
 * lazily and scoped to the dialog. It is bound into the layout with the dialog as lifecycle owner,
 * so bound data refreshes. Loading starts through the view model registered as main, using the
 * room number held by the shared room detail view model.
 */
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
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import unnamed.DrawableResources5
import unnamed.BottomDialogConfig
import unnamed.OnlineListViewModel
import unnamed.RouterHelper

class OnlineDialog : CommonDialogFragment() {

    private val personListVmLazy = lazy {
        ViewModelProvider(this)[OnlineListViewModel::class.java]
    }

    private val roomDetailLazy = lazy {
        RoomDetailViewModel.instance()
    }

    override fun createSettings(): BottomDialogConfig {
        return BottomDialogConfig().apply {
            background = ContextCompat.getDrawable(requireContext(), DrawableResources5.bg_online_dialog_container)
            dimEnabled = false
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return OnlineListDialogBinding.inflate(inflater, container, false).apply {
            setOnlineList(personListVmLazy.value)
            lifecycleOwner = this@OnlineDialog
        }.root
    }

    /**
     * Requires the view model under the key main to be an OnlineListViewModel, otherwise the cast
     * throws; the room number is passed in its string form.
     */
    override fun loadData(savedInstanceState: Bundle?) {
        (getViewModel("main") as OnlineListViewModel).loadOnlineList("${roomDetailLazy.value.currentLiveRoomNo}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(OnlineDialogListHelper(this))
    }

    companion object {
        /**
         * Returns the dialog from RouterHelper.showDialog cast to OnlineDialog, so that call must
         * create an instance of this class.
         */
        fun show(activity: FragmentActivity): OnlineDialog {
            return RouterHelper.showDialog(
                activity,
                OnlineDialog::class.java,
                null,
                true
            ) as OnlineDialog
        }
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {

        // Inflates the same layout with the same bindings as createContentView; any change to the
        // binding setup must be made in both places.
        return OnlineListDialogBinding.inflate(inflater, container, false)
            .apply {
                setOnlineList(personListVmLazy.value)
                lifecycleOwner = this@OnlineDialog
            }.root
    }
}
