/*
 * Keeps the six beauty options and the one the user picked, and turns BeautyParam values into
 * intensities. selectOne marks the picked item and emits its intensity on intensityFlow.
 * updateSource rewrites each item's current and default intensity from a new param pair. Both
 * change the shared item objects in place and then reassign the LiveData so observers redraw.
 * Because they set LiveData.value directly, both must be called on the main thread.
 */
package com.netease.bae.message.impl.vchat.beauty.beauty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.vchat.beauty.BeautyParam
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.BeautySettingItem
import unnamed.BeautyType
import unnamed.DrawableIds
import unnamed.StringResources

class BeautySettingViewModel : ViewModel() {

    private val mutableItems = MutableLiveData<List<BeautySettingItem>>()
    val items: LiveData<List<BeautySettingItem>> = mutableItems

    /**
     * Set only by selectOne; updateSource reads its type to choose which default intensity to
     * emit.
     */
    var selected: BeautySettingItem? = null
        private set

    /**
     * It has no replay, so an intensity emitted while nothing is collecting is dropped and later
     * collectors never see it.
     */
    val intensityFlow = MutableSharedFlow<Float>()

    init {
        mutableItems.value = buildDefaultItems()
    }

    /**
     * All six items start at 0f intensity until updateSource fills them in.
     */
    private fun buildDefaultItems(): MutableList<BeautySettingItem> {
        return mutableListOf(
            BeautySettingItem(BeautyType.whitening, DrawableIds.icon_vchat_whitening, DrawableIds.icon_vchat_whitening_selected, StringResources.vchat_whitening, 0f),
            BeautySettingItem(BeautyType.smoother, DrawableIds.icon_vchat_smoother, DrawableIds.icon_vchat_smoother_selected, StringResources.vchat_smoother, 0f),
            BeautySettingItem(BeautyType.enlarge, DrawableIds.icon_vchat_enlarge, DrawableIds.icon_vchat_enlarge_selected, StringResources.vchat_enlarge, 0f),
            BeautySettingItem(
                BeautyType.smallface,
                DrawableIds.icon_vchat_smallsmallface,
                DrawableIds.icon_vchat_smallface_selected,
                StringResources.vchat_smallFace,
                0f
            ),
            BeautySettingItem(BeautyType.slimming, DrawableIds.icon_vchat_slimming, DrawableIds.icon_vchat_slimming_selected, StringResources.vchat_slimming, 0f),
            BeautySettingItem(BeautyType.nose, DrawableIds.icon_vchat_nose, DrawableIds.icon_vchat_nose_selected, StringResources.vchat_smallNose, 0f)
        )
    }

    /**
     * Each intensity falls back from param to defaultParam to 0f. For example, if param is null
     * and defaultParam.smoother is 0.4, picking smoother emits 0.4.
     */
    fun selectOne(meta: BeautySettingItem, param: BeautyParam?, defaultParam: BeautyParam?) {
        selected = meta
        mutableItems.value?.let { items ->
            for (item in items) {
                item.itemSelected = item.type == meta.type
            }
            // The list object is the same, so reassigning it is the only thing that tells
            // observers the in-place selection flags changed.
            mutableItems.value = items
        }

        // This when lists every BeautyType with no else, so adding a type means adding a branch
        // here.
        val intensity = when (meta.type) {
            BeautyType.whitening -> param?.whitening ?: defaultParam?.whitening ?: 0f
            BeautyType.smoother -> param?.smoother ?: defaultParam?.smoother ?: 0f
            BeautyType.enlarge -> param?.enlarge ?: defaultParam?.enlarge ?: 0f
            BeautyType.smallface -> param?.smallface ?: defaultParam?.smallface ?: 0f
            BeautyType.slimming -> param?.slimming ?: defaultParam?.slimming ?: 0f
            BeautyType.nose -> param?.nose ?: defaultParam?.nose ?: 0f
        }

        // emit suspends, so it runs in viewModelScope and may finish after selectOne has returned.
        viewModelScope.launch {
            intensityFlow.emit(intensity)
        }

    }

    fun updateSource(param: BeautyParam?, defaultParam: BeautyParam?) {
        // A new intensity is emitted only when there is no custom param, using the default for the
        // selected type; if nothing is selected it emits 0f.
        if (param == null) {
            val intensity = when (selected?.type) {
                BeautyType.whitening -> defaultParam?.whitening ?: 0f
                BeautyType.smoother -> defaultParam?.smoother ?: 0f
                BeautyType.enlarge -> defaultParam?.enlarge ?: 0f
                BeautyType.smallface -> defaultParam?.smallface ?: 0f
                BeautyType.slimming -> defaultParam?.slimming ?: 0f
                BeautyType.nose -> defaultParam?.nose ?: 0f
                else -> 0f
            }
            viewModelScope.launch {
                intensityFlow.emit(intensity)
            }
        }
        // Each item's intensity comes from param when it is given, otherwise from defaultParam,
        // otherwise 0f, while defaultIntensity always comes from defaultParam.
        mutableItems.value?.let { items ->
            for (item in items.iterator()) {
                val source = param ?: defaultParam
                when (item.type) {
                    BeautyType.whitening -> {
                        item.intensity = source?.whitening ?: 0f
                        item.defaultIntensity = defaultParam?.whitening ?: 0f
                    }
                    BeautyType.smoother -> {
                        item.intensity = source?.smoother ?: 0f
                        item.defaultIntensity = defaultParam?.smoother ?: 0f
                    }
                    BeautyType.enlarge -> {
                        item.intensity = source?.enlarge ?: 0f
                        item.defaultIntensity = defaultParam?.enlarge ?: 0f
                    }
                    BeautyType.smallface -> {
                        item.intensity = source?.smallface ?: 0f
                        item.defaultIntensity = defaultParam?.smallface ?: 0f
                    }
                    BeautyType.slimming -> {
                        item.intensity = source?.slimming ?: 0f
                        item.defaultIntensity = defaultParam?.slimming ?: 0f
                    }
                    BeautyType.nose -> {
                        item.intensity = source?.nose ?: 0f
                        item.defaultIntensity = defaultParam?.nose ?: 0f
                    }
                }
            }
            // The items were changed in place, so the same list is set again to notify observers.
            mutableItems.value = items
        }
    }
}
