package unnamed

/**
 * A custom tip that a list shows at its bottom (CommonKtxRecycleView.bottomTipInfo); a list has
 * none unless it sets one.
 */
open class BottomTipInfo
