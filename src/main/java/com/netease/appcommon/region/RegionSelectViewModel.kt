/*
 * Loads a page of region codes from the network and turns each code into a display name, then
 * publishes the list through LiveData. The data source calls the API and reads a country-calling
 * table from the bundled result.json asset. For each code it picks the name stored under the
 * region part of the app language tag, or the "US" name when there is none. The user's own region,
 * when non-empty, is placed ahead of the fetched codes. loadRegions starts a load and copies the
 * emitted data into regionItems.
 */
package com.netease.appcommon.region

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.language.Language
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.appservice.user.IProfile
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.squareup.moshi.Types
import java.nio.charset.Charset
import okio.buffer
import okio.source
import unnamed.ServiceLocator

class RegionSelectViewModel : ViewModel() {

    /**
     * Built on first access by RegionApiFactory.
     */
    private val regionApi by lazy(RegionApiFactory)
    /**
     * Written only by loadRegions and exposed as-is by getRegionItems.
     */
    private val regionItems = MutableLiveData<List<SimpleRegionItem>>()
    private val dataSource by DataSourceFactory.create(viewModelScope) { pageIndex: Int ->
        val result = getApi().codeList(pageIndex)
        // The asset is read in full and parsed again on every page load, before the API result is
        // checked.
        val inputStream = ApplicationWrapper.getInstance().resources.assets.open("result.json")
        val source = inputStream.source()
        val bufferedSource = source.buffer()
        val json = bufferedSource.readString(Charset.defaultCharset())
        bufferedSource.close()
        source.close()
        inputStream.close()
        val moshi = ServiceLocator
            .getService(INetworkService::class.java)
            .moshi
        val type = Types.newParameterizedType(
            List::class.java,
            SimpleCountryCalling::class.java
        )
        // A null parse result becomes an empty list, so no code finds a calling entry and every
        // item is dropped.
        val callingList = moshi.adapter<List<SimpleCountryCalling>>(type)
            .fromJson(json) ?: run { listOf<SimpleCountryCalling>() }
        // Region suffix of the app language tag, empty if the tag has no such part
        val st = Language.language.split("-")
        // Only a tag of exactly two parts yields a key: "en-US" gives "US", while "zh" or
        // "zh-Hans-CN" gives "".
        val key = if (st.size == 2) st[1] else ""
        if (result.isSuccess) {
            val list = result.data
            // A null or empty page returns an empty success at once, even when the user has a
            // region of their own.
            if (list.isNullOrEmpty()) {
                return@create ApiResult.success(emptyList<SimpleRegionItem>())
            }
            val codeList = arrayListOf<String>()
            // The user's region is added first, and codes are not deduplicated, so a region also
            // present in data is listed twice.
            val region =
                (ServiceLocator.getService(IProfile::class.java).mineRegion())
            if (region.isNotEmpty()) {
                codeList.add(region)
            }
            result.data?.let { codeList.addAll(it) }
            val regionList = mutableListOf<SimpleRegionItem>()
            // A code is skipped when it has no calling entry, or when neither the language key nor
            // "US" has a name for it.
            codeList.forEach {
                var item: SimpleRegionItem? = null
                run {
                    val calling =
                        callingList.firstOrNull { calling: SimpleCountryCalling -> calling.countryCode == it }
                    if (calling != null) {
                        val mKey = if (key.isNotEmpty()) calling.names.keys.firstOrNull { it == key } else null
                        if (mKey != null) {
                            val name = calling.names[mKey]
                            if (name != null) {
                                item = SimpleRegionItem(it, name)
                            }
                        }
                        // Fall back to the US name when no localized name is found
                        if (item == null) {
                            val name = calling.names["US"]
                            if (name != null) {
                                item = SimpleRegionItem(it, name)
                            }
                        }
                    }
                }
                item?.let { regionList.add(it) }
            }
            return@create ApiResult.success(regionList)
        } else {
            // The result's own exception is kept when present; otherwise its message, or "", is
            // wrapped in CMNetworkIOException.
            return@create ApiResult.failure(
                result.exception ?: CMNetworkIOException(
                    result.message ?: ""
                )
            )
        }
    }

    private fun getApi() = regionApi
    fun getRegionItems() = regionItems

    fun loadRegions(pageIndex: Int) {
        // Each call starts a new observeForever on a new load.
        dataSource.load(pageIndex).observeForeverDefault(true, false, onData = { _, data ->
            getRegionItems().value = data
        })
    }

    /**
     * Tries the quick Retrofit wrapping the app Retrofit, and falls back to the plain app Retrofit
     * if creation throws anything.
     */
    private object RegionApiFactory : () -> RegionSelectApi {
        override fun invoke(): RegionSelectApi {
            val retrofit = RetrofitFactory.getAppRetrofit()
            return kotlin.runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, RegionSelectApi::class.java)
            }.getOrElse { retrofit.create(RegionSelectApi::class.java) }
        }
    }
}
