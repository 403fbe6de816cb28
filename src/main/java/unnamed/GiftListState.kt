package unnamed

import com.netease.bae.user.i.meta.GiftInBind

/**
 * The gifts offered for binding an account, as shown by the bind-award dialog.
 */
data class GiftListState(val gifts: List<GiftInBind>) : UiState
