/*
 * UI state with optional match params, printed as State(param=...).
 */
package unnamed

import com.netease.bae.home.impl.meta.AudioMatchParams

data class PlayerState(val param: AudioMatchParams?) : UiState {
    override fun toString(): String = "State(param=$param)"
}
