package com.netease.cloudmusic.live.demo.sticker.vm

import androidx.lifecycle.LiveData
import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.live.demo.sticker.api.StickerApi
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource
import unnamed.RetrofitProvider

/**
 * Loads the room's emoticon list. roomEmoResource holds the state of the latest load: LOADING
 * first, then SUCCESS or ERROR.
 */
class EmoticonRepository(scope: CoroutineScope) {

    private val api by lazy { RetrofitProvider.getRetrofit().create(StickerApi::class.java) }

    private val source = DataSourceFactory.create<Unit, List<EmoticonItem>>(scope) { api.emoticonGet() }

    val roomEmoResource: LiveData<Resource<Unit, List<EmoticonItem>>>
        get() = source.liveData

    fun load() {
        source.load(Unit)
    }
}
