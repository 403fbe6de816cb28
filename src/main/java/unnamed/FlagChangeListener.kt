/*
 * Callback telling that one mask flag was switched on or off.
 */
package unnamed

/**
 * 观察掩码类型的变化
 */
fun interface FlagChangeListener {

    fun onFlagChanged(flag:Int, on:Boolean)

}
