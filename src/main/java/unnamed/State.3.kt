package unnamed

import com.netease.bae.user.i.meta.GiftInBind

/**
 * Immutable snapshot of bound gifts; equality compares the gift lists.
 */
data class State(val gifts : List<GiftInBind>) : UiState
