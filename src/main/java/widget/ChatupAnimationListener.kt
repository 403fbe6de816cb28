package widget

import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.ChatupEvents
import unnamed.ServiceLocator

class ChatupAnimationListener(private val icon: ChatupIcon, private val userId: String): AnimationListener {
  override fun onAnimationFrame(drawable: AnimatedDrawable2?, frameNumber: Int) {
  }

  // When the chat-up animation ends, switch to the chat icon and announce the user, or fall back to the chat-up icon.
  override fun onAnimationStop(drawable: AnimatedDrawable2?) {
    // needChange is read when the animation stops, so a setStatus call made during the animation
    // decides the outcome.
    if (icon.needChange) {
      icon.updateStatus(ChatupIcon.ChatupStatus.ToChat)
      // userId may be empty when the click produced no user.
      ServiceLocator.instance.getService(IEventCenter::class.java).of(ChatupEvents::class.java).chatupDone().post(userId)
    } else {
      icon.updateStatus(ChatupIcon.ChatupStatus.Chatup)
    }
  }

  override fun onAnimationReset(drawable: AnimatedDrawable2?) {
  }

  override fun onAnimationStart(drawable: AnimatedDrawable2?) {
  }

  override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {
  }


}
