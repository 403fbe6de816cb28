/*
 * Keeps the latest common match topic list as JSON in a preferences file so it can be read without
 * waiting on the network. refreshFromNetwork asks the repository for topics and saves them when
 * the callback fires, which happens only for a non-empty successful result. getCachedTopics reads
 * the stored JSON back through the same Moshi adapter.
 */
package com.netease.bae.message.impl.matchtopic

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.network.INetworkService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

import unnamed.ServiceLocator

class MatchTopicCache {

    private val spName = "match_topic_sp"
    private val keyCommon = "key_common"

    private val repository: CommonMatchTopicRepository by lazy { DataSourceFactory() }
    private val adapter: JsonAdapter<List<String>> by lazy { StringListAdapterHolder() }
    private val preferences: org.xjy.android.treasure.TreasurePreferences by lazy {
        org.xjy.android.treasure.TreasurePreferences.getInstance(ApplicationWrapper.getInstance(), spName)
    }

    fun refreshFromNetwork() {
        repository.fetchCommonTopics { list -> saveList(list) }
    }

    fun getCachedTopics(): List<String> {
        // If nothing is stored yet, or the JSON decodes to null, the result is an empty list.
        val json = preferences.getString(keyCommon, null) ?: return emptyList()
        return adapter.fromJson(json) ?: emptyList()
    }

    private fun saveList(list: List<String>) {
        val jsonString = adapter.toJson(list)
        preferences.edit().putString(keyCommon, jsonString).apply()
    }

    private object DataSourceFactory : () -> CommonMatchTopicRepository {
        override fun invoke(): CommonMatchTopicRepository {
            return CommonMatchTopicRepository()
        }
    }

    private object StringListAdapterHolder : () -> JsonAdapter<List<String>> {
        override fun invoke(): JsonAdapter<List<String>> {
            val moshi = ServiceLocator.instance.getService(INetworkService::class.java).moshi
            // The parameterized List<String> type lets Moshi pick a String element adapter instead
            // of untyped values.
            return moshi.adapter(
                Types.newParameterizedType(List::class.java, String::class.java)
            )
        }
    }
}
