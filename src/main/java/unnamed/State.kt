/*
 * UI states built from login bind data: State lists wrapped bind infos, Bind carries a message,
 * title, skip flag, optional error, bind data and gifts, and Gifts carries only gifts.
 */
package unnamed

import com.netease.bae.user.i.meta.GiftInBind
import com.netease.bae.user.i.meta.SimpleLoginBindInfo

data class State(val items: List<SimpleLoginBindInfoWrapper>) : UiState {

    data class Bind(val msg: String
                         , val title: String, val canSkip: Boolean,
                         val bindError: BindError? = null,
                         val data: MutableList<SimpleLoginBindInfo>?,
                         val gifts: MutableList<GiftInBind>): UiState

    data class Gifts(val gifts : List<GiftInBind>) : UiState
}
