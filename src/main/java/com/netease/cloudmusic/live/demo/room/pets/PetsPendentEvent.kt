package com.netease.cloudmusic.live.demo.room.pets

import unnamed.StatefulEffect

/**
 * The one-shot effects the pets pendent view model sends to its views.
 */
sealed class PetsPendentEvent : StatefulEffect {
    /** An entry was loaded. */
    object Loading : PetsPendentEvent()

    /** Show [text] in the entry bubble. */
    data class Text(val text: String) : PetsPendentEvent()

    /** Hide the entry bubble. */
    object Hide : PetsPendentEvent()
}
