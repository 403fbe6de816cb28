package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The containers of one mic seat item that its layers are added to: the whole item, the avatar
 * area and the mic area below it.
 */
interface MicSeatContainers {
    fun micContainer(): ConstraintLayout

    fun avatarContainer(): ConstraintLayout

    fun normalMicItemRoot(): ConstraintLayout
}
