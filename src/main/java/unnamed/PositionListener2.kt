package unnamed

interface PositionListener2 {
    fun onLeave(index: Int)
}
