package unnamed

object Callbacks {
    @JvmField
    val EMPTY: Array<Callback<UnitSingleton>> = emptyArray()
}
