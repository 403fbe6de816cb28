/*
 * Binds one Rocket to a list item: it shows the rocket's data through the binding, plays its
 * animated icon according to rocketStatus, and opens the rocket's page when the container is
 * clicked. render stores the item for the click handler, cancels any restart still pending from
 * the previous item and starts a new icon load. The image callback then keeps the drawable in
 * rocketAnim and, for status 3, chains a delayed restart through rocketAnimNextRunnable. onDetach
 * cancels that restart and stops the drawable, so both are torn down together.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.rocket

import android.graphics.drawable.Animatable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.RocketItemBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import unnamed.AnimationStopListener
import unnamed.BILogEvent
import unnamed.BaseControllerListener
import unnamed.ItemClickListener
import unnamed.LoopCountAnimationBackend
import unnamed.RouteRequest
import unnamed.ServiceFacade
import unnamed.ViewIds3

class RocketViewHolder(val binding: RocketItemBinding) :
  TypeBindingViewHolder<Rocket, RocketItemBinding>(binding) {

  private var currentRocket: Rocket? = null

  /**
   * Set only after the icon has loaded as an AnimatedDrawable2; the restart runnable reads it and
   * onDetach clears it.
   */
  private var rocketAnim: AnimatedDrawable2? = null

  private val remainTaskVm by lazy {
    ViewModelProvider(ViewModelStoreHolder(0)).get(MutablePendantViewModel::class.java)
  }

  private val roomVm by lazy {
    RoomDetailViewModel.instance()
  }

  /**
   * Posted on the root view 1000 ms after a five-loop run stops; the safe call does nothing once
   * onDetach has cleared rocketAnim.
   */
  val rocketAnimNextRunnable = Runnable {
    rocketAnim?.start()
  }

  val click = View.OnClickListener { view ->
    when (view.id) {
      ViewIds3.rocketContainer -> {
        // Every container click first sets the pendant state to 0, even when no rocket is bound.
        remainTaskVm.pendantStateLiveData.value = 0
        currentRocket?.let { rocket ->
          WebUrlResolver.run {
            // A non-empty mapped URL is used; an empty mapping falls back to the rocket's raw url.
            // resolveMappedUrl is called a second time to build the request.
            val request = if (resolveMappedUrl(rocket.url).isNotEmpty()) {
              RouteRequest(binding.root.context, resolveMappedUrl(rocket.url))
            } else {
              RouteRequest(binding.root.context, rocket.url)
            }
            binding.root.context.openWebUrl(request.uri.toString())
          }
        }
        BILogEvent.instance().doLog {
          setMspm("26.P57.S000.M000.K281.20391")
          appendBIResource(id = roomVm.currentLiveRoomNo.toString(), type = "liveroomno")
        }
      }
    }
  }

  override fun onDetach() {
    super.onDetach()
    // Cancels a restart that is still queued from a finished five-loop run.
    binding.root.removeCallbacks(rocketAnimNextRunnable)
    rocketAnim?.stop()
    rocketAnim = null
  }

  override fun render(item: Rocket?, position: Int, listener: ItemClickListener<Rocket>?) {
    super.render(item, position, listener)
    // This is kept for the click handler. When item is null, a click only updates the pendant state
    // and logs the event.
    currentRocket = item
    binding.root.removeCallbacks(rocketAnimNextRunnable)
    // Removes the stop listener from the previous item's drawable, so a later stop cannot post a
    // restart for this rebound holder.
    rocketAnim?.setAnimationListener(null)
    binding.clickListener = click
    currentRocket?.let { rocket ->
      binding.rocket = rocket
      ServiceFacade.getService(IImage::class.java).loadAnimatedImage(
        binding.icon,
        rocket.icon,
        object : BaseControllerListener() {

          override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
            super.onFinalImageSet(id, imageInfo, anim)
            if (anim is AnimatedDrawable2) {
              rocketAnim =
                anim.also { drawable ->
                  drawable.setAnimationListener(null)
                  // Halts any playback from an earlier configuration; when the status is neither 2
                  // nor 3, the icon stays stopped.
                  drawable.stop()
                  when (rocket.rocketStatus) {
                    // play five loops, then restart after a short pause
                    3 -> {
                      drawable.run {
                        animationBackend = LoopCountAnimationBackend(animationBackend!!, 5)
                        setAnimationListener(AnimationStopListener {
                          this@RocketViewHolder.binding.root.postDelayed(
                            rocketAnimNextRunnable,
                            1000L
                          )
                        })
                        start()
                      }
                    }
                    // play two loops once and reset the status
                    2 -> {
                      drawable.run {
                        animationBackend = LoopCountAnimationBackend(animationBackend!!, 2)
                        setAnimationListener(null)
                        // Writing 0 back into the bound Rocket means a later render of the same
                        // object loads the icon but leaves it stopped, so the two loops play only
                        // once.
                        rocket.rocketStatus = 0
                        start()
                      }
                    }
                  }
                }
            }
          }
        }
      )
    }
  }
}
