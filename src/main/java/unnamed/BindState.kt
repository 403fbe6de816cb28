package unnamed

import com.netease.bae.user.i.meta.GiftInBind
import com.netease.bae.user.i.meta.SimpleLoginBindInfo

/**
 * What the bind-intercept page shows: its title and message, whether it can be skipped, the
 * accounts not yet bound (null until loaded), the gifts for binding and the last repeat-bind
 * error (null when there is none).
 */
data class BindState(
    val msg: String,
    val title: String,
    val canSkip: Boolean,
    val bindError: BindError? = null,
    val data: List<SimpleLoginBindInfo>?,
    val gifts: List<GiftInBind>,
) : UiState
