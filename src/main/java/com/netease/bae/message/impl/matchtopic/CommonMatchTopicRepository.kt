/*
 * Runs a topic fetch for each call and hands a non-empty list to the callback. fetchCommonTopics
 * registers a one-time observer on the data source's mediator before starting the load, and
 * dispatchResult drops null, failed, data-less or empty results, so the callback may never run.
 */
package com.netease.bae.message.impl.matchtopic

import com.netease.cloudmusic.core.framework.observeForeverOnce

import unnamed.Resource

class CommonMatchTopicRepository {

    private val dataSource: CommonMatchTopicDataSource by lazy { DataSourceHolder() }

    fun fetchCommonTopics(callback: (List<String>) -> Unit) {
        val liveData = dataSource
        liveData.getMediator().observeForeverOnce { resource -> dispatchResult(callback, resource) }
        liveData.loadTopics()
    }

    private fun dispatchResult(callback: (List<String>) -> Unit, resource: Resource<String, CommonMatchTopicResponse>?) {
        if (resource == null || !resource.isSuccess) return
        val payload = resource.data ?: return
        val topics = payload.common
        if (!topics.isNullOrEmpty()) callback(topics)
    }

    private object DataSourceHolder : () -> CommonMatchTopicDataSource {
        override fun invoke(): CommonMatchTopicDataSource {
            return CommonMatchTopicDataSource()
        }
    }
}
