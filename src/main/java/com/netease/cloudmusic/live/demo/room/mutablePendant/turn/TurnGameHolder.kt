/*
 * Binds a TurnGameUiMeta to the turn game pendant view. render sets the data-binding variable,
 * then wires clicks by uiState: state 0 joins the game through the MutablePendantViewModel taken
 * from ViewModelStoreHolder(0), and other states clear the root listener. The left panel always
 * opens the mapped lottery page and logs a click. The avatar is an animated image in state 7,
 * started by AnimatedImageListener once it has loaded, and the game icon otherwise. State 2 adds a
 * countdown drawable and a mask.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.turn

import android.graphics.drawable.Animatable
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.TurnGameBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import unnamed.ActionEvent
import unnamed.DrawableResources
import unnamed.BaseControllerListener
import unnamed.ItemClickListener
import unnamed.ServiceLocator

class TurnGameHolder(binding: TurnGameBinding) :
    TypeBindingViewHolder<TurnGameUiMeta, TurnGameBinding>(binding) {

    override fun render(
        meta: TurnGameUiMeta?,
        position: Int,
        listener: ItemClickListener<TurnGameUiMeta>?
    ) {
        super.render(meta, position, listener)
        // A null meta leaves the previous binding in place after the base render.
        meta ?: return
        mBinding.setUiMeta(meta)
        when (meta.uiState) {
            0 -> {
                // The root listener is reassigned on every render because holders are reused.
                // Without the else branch, a recycled view would keep the join handler from an
                // earlier item.
                mBinding.root.setOnClickListener {
                    // Does nothing if the game or its id is null. Otherwise the id is passed as a
                    // string, so gameId 42 becomes "42".
                    meta.game?.gameId?.toString()?.let {
                        ViewModelProvider(ViewModelStoreHolder(0)).get(MutablePendantViewModel::class.java).joinGame(it)
                    }
                }
            }
            else -> {
                mBinding.root.setOnClickListener(null)
            }
        }
        mBinding.panelLeft.setOnClickListener {
            it.context.openWebUrl(WebUrlResolver.instance.resolveMappedUrl("mp_lottery"))
            // The logged event carries the current live room number and the game's statusText as
            // its phase.
            ActionEvent.getInstance().doLog {
                setMspm("26.P57.S000.M000.K463.23364")
                appendBIResource(id = RoomDetailViewModel.instance().currentLiveRoomNo.toString(), type = "liveroomno")
                appendBIResource(id = meta.game?.statusText, type = "phase")
            }
        }
        if (meta.uiState == 7) {
            ServiceLocator.instance.getService(IImage::class.java).loadAnimatedImage(
                mBinding.avatar,
                "https://cdn.example/images/turn_game.webp",
                AnimatedImageListener()
            )
        } else {
            ServiceLocator.instance.getService(IImage::class.java).loadImage(mBinding.avatar, meta.game?.icon)
        }
        if (meta.uiState == 2) {
            // A value of 1, 2 or 3 picks the matching drawable and shows comingMask. Any other
            // value, such as 0, hides the mask but leaves the icon's earlier image unchanged.
            meta.whenComingRemain.let {
                when (it) {
                    1 -> DrawableResources.icon_turn_game_coming_1
                    2 -> DrawableResources.icon_turn_game_coming_2
                    3 -> DrawableResources.icon_turn_game_coming_3
                    else -> null
                }?.let {
                    mBinding.icon.setImageResource(it)
                }
                mBinding.comingMask.isVisible = when (it) {
                    1, 2, 3 -> true
                    else -> false
                }
            }
        }
    }

    class AnimatedImageListener : BaseControllerListener() {
        override fun onFinalImageSet(
            id: String?,
            imageInfo: ImageInfo?,
            animatable: Animatable?
        ) {
            super.onFinalImageSet(id, imageInfo, animatable)
            // The animation starts only once the final image is set. A null animatable, as with a
            // static image, is skipped.
            animatable?.start()
        }
    }
}
