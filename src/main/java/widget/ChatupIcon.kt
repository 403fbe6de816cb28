/*
 * Shows a clickable image with three states: a static chat-up icon, a playing animation and a
 * static to-chat icon. Each constructor installs the same debounced click handler. That handler
 * first asks the bound ChatUpBinding for the user. In the Chatup state it logs the action, starts
 * a chat-up (either a custom behavior or MatchFloatingHost) and switches to Animation. In any
 * other state it opens the message detail route or runs a custom to-chat behavior. updateStatus
 * loads the matching image, and for Animation it attaches a ChatupAnimationListener, which uses
 * needChange to pick the end state once playback stops.
 */
package widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ChatUpBinding
import unnamed.DrawableIds
import unnamed.MatchFloatingHost
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.BaseControllerListener

class ChatupIcon : CommonSimpleDraweeView {

  /**
   * Supplies the user lookup, optional behavior overrides and the chat-up container; while this is
   * null, a click in Chatup only logs and animates.
   */
  private var clickable: ChatUpBinding? = null

  /**
   * Holds the current state, which the click handler branches on; it is changed only through
   * updateStatus.
   */
  private var status: ChatupStatus = ChatupStatus.Chatup

  /**
   * Set by setStatus; it chooses the animation resource and whether the animation ends in ToChat
   * or returns to Chatup.
   */
  var needChange: Boolean = false
    private set

  constructor(context: Context) : super(context) {
    setOnDebounceClickListener {
      // The callback may return null, in which case the route gets a null sessionId and the
      // animation gets no userId.
      val user = clickable?.clickCallback?.invoke(this, status, needChange)
      when (status) {
        ChatupStatus.Chatup -> {
          ServiceLocator.instance.getService(IAdLogger::class.java).firstDoing(1)
          // A chatUpBehavior override replaces the default MatchFloatingHost chat-up; the default
          // needs both a container and a FragmentActivity context, or nothing happens.
          if (clickable?.chatUpBehavior == null) {
            clickable?.container?.invoke()?.let { holder ->
              ((context as? FragmentActivity))?.let {
                ServiceLocator.instance.getService(MatchFloatingHost::class.java)
                  .chatUp(it, holder, user)
              }

            }

          } else {
            clickable?.chatUpBehavior?.invoke(this, status, needChange)
          }
        }
        else -> {
          ((context as? FragmentActivity))?.let {
            // Outside Chatup, the message detail page is opened with the user's imAccId unless
            // toChatBehavior is set; both paths need a FragmentActivity context.
            if (clickable?.toChatBehavior == null) {
              KRouter.route(
                UriRequest(
                  it,
                  RouteParamUtils.buildPathUri(listOf("message/detail")),
                ).also { request ->
                  request.putExtra("sessionId", user?.imAccId)
                }
              )
            } else {
              clickable?.toChatBehavior?.invoke(this)
            }
          }
        }
      }

      when (status) {
        // Only a click in Chatup starts the animation, and it passes the userId that the listener
        // posts if the animation ends in ToChat.
        ChatupStatus.Chatup -> updateStatus(ChatupStatus.Animation, user?.userId ?: "")
        else -> {}
      }
    }
  }

  /**
   * Installs the same click handler as the one-argument constructor.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    setOnDebounceClickListener {
      val user = clickable?.clickCallback?.invoke(this, status, needChange)

      when (status) {
        ChatupStatus.Chatup -> {
          ServiceLocator.instance.getService(IAdLogger::class.java).firstDoing(1)
          if (clickable?.chatUpBehavior == null) {
            clickable?.container?.invoke()?.let { holder ->
              ((context as? FragmentActivity))?.let {
                ServiceLocator.instance.getService(MatchFloatingHost::class.java)
                  .chatUp(it, holder, user)
              }

            }

          } else {
            clickable?.chatUpBehavior?.invoke(this, status, needChange)
          }
        }
        else -> {
          ((context as? FragmentActivity))?.let {
            if (clickable?.toChatBehavior == null) {
              KRouter.route(
                UriRequest(
                  it,
                  RouteParamUtils.buildPathUri(listOf("message/detail")),
                ).also { request ->
                  request.putExtra("sessionId", user?.imAccId)
                }
              )
            } else {
              clickable?.toChatBehavior?.invoke(this)
            }
          }
        }
      }

      when (status) {
        ChatupStatus.Chatup -> updateStatus(ChatupStatus.Animation, user?.userId ?: "")
        else -> {}
      }
    }
  }

  /**
   * Installs the same click handler as the one-argument constructor.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    setOnDebounceClickListener {
      val user = clickable?.clickCallback?.invoke(this, status, needChange)

      when (status) {
        ChatupStatus.Chatup -> {
          ServiceLocator.instance.getService(IAdLogger::class.java).firstDoing(1)
          if (clickable?.chatUpBehavior == null) {
            clickable?.container?.invoke()?.let { holder ->
              ((context as? FragmentActivity))?.let {
                ServiceLocator.instance.getService(MatchFloatingHost::class.java)
                  .chatUp(it, holder, user)
              }

            }

          } else {
            clickable?.chatUpBehavior?.invoke(this, status, needChange)
          }
        }
        else -> {
          ((context as? FragmentActivity))?.let {
            if (clickable?.toChatBehavior == null ) {
              KRouter.route(
                UriRequest(
                  it,
                  RouteParamUtils.buildPathUri(listOf("message/detail")),
                ).also { request ->
                  request.putExtra("sessionId", user?.imAccId)
                }
              )
            } else {
              clickable?.toChatBehavior?.invoke(this)
            }
          }
        }
      }

      when (status) {
        ChatupStatus.Chatup -> updateStatus(ChatupStatus.Animation, user?.userId ?: "")
        else -> {}
      }
    }
  }

  /**
   * needChange is set before updateStatus so that an Animation state picks the right resource and
   * end state.
   */
  fun setStatus(status: ChatupStatus, needAnim: Boolean) {
    this.needChange = needAnim
    updateStatus(status)
  }

  fun setClickable(clickable: ChatUpBinding) {
    this.clickable = clickable
  }

  /**
   * userId is used only in the Animation branch, where it is passed to ChatupAnimationListener.
   */
  internal fun updateStatus(status: ChatupStatus, userId: String = "") {
    this.status = status
    when (status) {
      ChatupStatus.Animation -> {
        ServiceLocator.instance
          .getService(IImage::class.java)
          .loadAnimatedImage(
            this,
            "res:///${if (needChange) DrawableIds.img_chatup_tochat else DrawableIds.img_chat_up}",
            object : BaseControllerListener() {
              override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                super.onFinalImageSet(id, imageInfo, animatable)
                // Only an AnimatedDrawable2 can take the listener; for any other result no stop
                // callback fires, and the state stays at Animation.
                if (animatable is AnimatedDrawable2) {
                  animatable.setAnimationListener(ChatupAnimationListener(this@ChatupIcon, userId))
                  animatable.start()
                }
              }
            })
      }
      ChatupStatus.ToChat -> {
        ServiceLocator.instance.getService(IImage::class.java).loadImage(this, "res:///${DrawableIds.icon_tochat}")
      }
      ChatupStatus.Chatup -> {
        ServiceLocator.instance.getService(IImage::class.java).loadImage(this, "res:///${DrawableIds.ic_common_chat_up}")
      }
    }
  }

  enum class ChatupStatus {
    Chatup, Animation, ToChat
  }
}
