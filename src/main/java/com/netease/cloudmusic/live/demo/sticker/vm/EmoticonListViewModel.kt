package com.netease.cloudmusic.live.demo.sticker.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.cloudmusic.live.demo.sticker.plugins.EmotionGuide
import unnamed.RoomEntryState

/**
 * State of the emoticon panel: the room's emoticon list, the emoticon held by a long press, the
 * selected one and the guides. The list is loaded when the view model is made and again each
 * time a room is entered.
 */
class EmoticonListViewModel : ViewModel() {

    private val repository = EmoticonRepository(viewModelScope)

    private val pressed = MutableLiveData<EmoticonItem?>()

    /**
     * Follows the pressed emoticon; the panel may also clear it on its own.
     */
    private val selected = MediatorLiveData<EmoticonItem?>().apply {
        addSource(pressed) { value = it }
    }

    private val guides = MutableLiveData<List<EmotionGuide>?>()

    private val roomEntryState = MutableLiveData<RoomEntryState?>()

    private val entryObserver = Observer<RoomEntryState?> {
        if (it?.enter == true) {
            repository.load()
        }
    }

    init {
        repository.load()
        roomEntryState.observeForever(entryObserver)
    }

    override fun onCleared() {
        roomEntryState.removeObserver(entryObserver)
        super.onCleared()
    }

    fun emoticonRepository(): EmoticonRepository = repository

    fun pressedEmoticon(): MutableLiveData<EmoticonItem?> = pressed

    fun selectedEmoticon(): MutableLiveData<EmoticonItem?> = selected

    fun getSelectedLiveData(): LiveData<EmoticonItem?> = selected

    fun guides(): MutableLiveData<List<EmotionGuide>?> = guides

    fun guideEmoticons(): LiveData<List<EmotionGuide>?> = guides

    fun getRoomEntryStateLive(): MutableLiveData<RoomEntryState?> = roomEntryState
}
