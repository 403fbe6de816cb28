package unnamed

import com.netease.bae.user.i.meta.GiftInBind
import com.netease.bae.user.i.meta.SimpleLoginBindInfo

/**
 * data may be null; gifts is required; bindError defaults to null.
 */
data class State(val msg: String
                     , val title: String, val canSkip: Boolean,
                     val bindError: BindError? = null,
                     val data: MutableList<SimpleLoginBindInfo>?,
                     val gifts: MutableList<GiftInBind>): UiState
