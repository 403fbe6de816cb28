package unnamed

import com.netease.cloudmusic.live.demo.room.pets.PetsEntry

/**
 * The state of the pets pendent: the entry last loaded, null until one is.
 */
data class PetsPendentState(val detail: PetsEntry?) : UiState {

    fun getData(): PetsEntry? = detail

    fun withDetail(detail: PetsEntry?): PetsPendentState = copy(detail = detail)
}
