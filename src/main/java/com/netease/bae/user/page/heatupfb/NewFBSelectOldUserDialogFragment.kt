/*
 * Centered dialog, 267 dp wide, that lists the SimpleUser entries passed in arguments under
 * "extra_list_user" and reports the choice through userSelectedListener. Each of the three click
 * handlers dismisses the dialog first and then calls the listener. A tapped row sends its userId
 * with 0. The title sends null with 2. The container sends null with 0.
 */
package com.netease.bae.user.page.heatupfb

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.bae.user.databinding.FragmentFbSelectOldUserBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.dp
import unnamed.BottomDialogConfig
import unnamed.ColorIds
import unnamed.CornerRadius
import unnamed.FbSelectOldUserAdapter
import unnamed.GradientBuilder
import unnamed.getAppColor

class NewFBSelectOldUserDialogFragment : CommonDialogFragment() {

    companion object {

    }

    /**
     * Invoked with ?. by every handler, so while it is null a tap only dismisses the dialog.
     */
    var userSelectedListener: ((userId: String?, cancel: Int) -> Unit)? = null

    /**
     * Inflated lazily with the fragment's context, so it must first be read after the fragment is
     * attached.
     */
    private val binding: FragmentFbSelectOldUserBinding by lazy {
        FragmentFbSelectOldUserBinding.inflate(LayoutInflater.from(context))
    }

    private val adapter: FbSelectOldUserAdapter by lazy {
        FbSelectOldUserAdapter { item, _ ->
            dismiss()
            userSelectedListener?.invoke(item.userId, 0)
        }
    }

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().also { settings ->
            settings.width = dp(267)
            settings.height = ViewGroup.LayoutParams.WRAP_CONTENT
            settings.gravity = Gravity.CENTER
            settings.dimEnabled = false
            settings.background = GradientBuilder.solid(getAppColor(ColorIds.white))
                .withCorner(CornerRadius.Corners.all(12f))
                .build()
            settings.cancelable = true
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        binding.titleText.setOnClickListener {
            dismiss()
            userSelectedListener?.invoke(null, 2)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // If the arguments or the list are missing, setItems is never called.
        arguments?.getParcelableArrayList<SimpleUser>("extra_list_user")?.let { list ->
            adapter.setItems(list)
        }


        binding.container.setOnClickListener {
            dismiss()
            userSelectedListener?.invoke(null, 0)
        }

        return binding.root
    }

}
