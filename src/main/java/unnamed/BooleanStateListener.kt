package unnamed

/**
 * 布尔状态
 */
interface BooleanStateListener {

    /**
     * @param isChecked 是否选择
     */
    fun onStateChanged(isChecked: Boolean)
}
