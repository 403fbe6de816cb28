/*
 * Maps ContainerType ordinals to case numbers 1 to 4 for H5, RN, WEBSOCKET and FLUTTER; any other
 * constant reads 0.
 */
package unnamed

object ContainerTypeSwitchMap {
    @JvmField
    val `$EnumSwitchMapping$0`: IntArray = IntArray(ContainerType.values().size).apply {
        this[ContainerType.H5.ordinal] = 1
        this[ContainerType.RN.ordinal] = 2
        this[ContainerType.WEBSOCKET.ordinal] = 3
        this[ContainerType.FLUTTER.ordinal] = 4
    }
}
