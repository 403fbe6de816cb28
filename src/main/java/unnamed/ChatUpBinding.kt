/*
 * Holds a supplier that may yield a null ConstraintLayout, plus three optional callbacks that
 * default to null. The click callback receives the view, chat-up status and a flag, and may return
 * a UserBase.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.user.i.meta.UserBase
import widget.ChatupIcon

class ChatUpBinding(container: () -> ConstraintLayout?,
                    clickCallback: ((View, ChatupIcon.ChatupStatus, Boolean) -> UserBase?)? = null,
                    chatUpBehavior: ((View, ChatupIcon.ChatupStatus, Boolean) -> Unit)? = null,
                    toChatBehavior: ((View) -> Unit)? = null) {
    val container = container;
    val clickCallback = clickCallback;
    val chatUpBehavior = chatUpBehavior;
    val toChatBehavior = toChatBehavior;
}
