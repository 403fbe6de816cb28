/*
 * Fetches a language map for the given room keys through the view model's source fetcher and
 * observes the result with the view model as owner. On success the map is handed to the shared
 * LanguageMapHolder service, then written into the current room detail, which is assigned back to
 * roomDetailLive so its observers see the change.
 */
package com.netease.cloudmusic.live.demo.room.detail

import unnamed.CoroutineContextHolder
import unnamed.LanguageMapHolder
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.observeLiveData

/** Language map loader. */
internal class LanguageMapLoader(
    private val viewModel: RoomDetailViewModel,
    private val roomKeys: String
){

    fun updateLanguageMap(scope: CoroutineContextHolder) {
        viewModel.sourceFetcher().fetchLanguageMap<Map<String, String>>(roomKeys).observeLiveData(viewModel) { el ->
            handleLanguageResult(viewModel, scope, el)
        }
    }

    private fun handleLanguageResult(
        viewModel: RoomDetailViewModel,
        scope: CoroutineContextHolder,
        el: Resource<Map<String, String>, Any>,
    ) {
        // Any non-success resource is dropped without touching the holder or the room detail.
        if (!el.isSuccess) return
        // A successful result with a null map skips the holder update but still reaches the room
        // detail step below.
        el.result()?.let {
            ServiceLocator.service(LanguageMapHolder::class.java).updateContent(it)
        }
        // Nothing is written when no room detail has been loaded yet.
        viewModel.roomDetailLive.value?.let {
            val data = viewModel.roomDetailLive
            it.languageMap = el.result()
            // Reassigning the same object makes the LiveData notify observers; setting languageMap
            // alone would not.
            data.value = it
        }
    }
}
