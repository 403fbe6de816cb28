/*
 * Tests DataSourceManager.preload with a counting source. A preloaded answer serves one load of
 * the same parameter. A different parameter, or a failed preload, makes load call the source
 * afresh. Call counts live in a companion map shared by every CountingSource instance, so the
 * preload's call and a new instance's calls count together.
 */
package com.netease.cloudmusic.datasource

import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Answers "param#n" for the n-th call with that parameter; the first call for "down" fails. */
class CountingSource(scope: CoroutineScope) : PreloadDataSource<String, String>(scope) {
    /**
     * n starts at 1 for a parameter's first call in any instance, and the count is never reset.
     */
    override fun getData(): suspend (String) -> ApiResult<String> = { param ->
        val n = calls.getOrPut(param) { AtomicInteger() }.incrementAndGet()
        if (param == "down" && n == 1) ApiResult.failure(CMNetworkIOException("down"))
        else ApiResult.success("$param#$n")
    }

    companion object {
        /**
         * The map is never cleared, so each test uses parameters of its own.
         */
        val calls = ConcurrentHashMap<String, AtomicInteger>()
    }
}

class PreloadDataSourceTest {

    @Test
    fun preloadedAnswerIsHandedOverOnceForTheSameParameter() = runBlocking {
        DataSourceManager.preload(CountingSource::class.java, "city")
        val source = CountingSource(this)
        // "city#1" shows that this load got the preloaded answer instead of making a call.
        assertEquals("city#1", source.load("city").data)
        // Taken once: the next load of the same parameter calls again.
        assertEquals("city#2", source.load("city").data)
    }

    @Test
    fun otherParameterOrFailedPreloadCallsAfresh() = runBlocking {
        DataSourceManager.preload(CountingSource::class.java, "online")
        // "other#1" shows that the preload for "online" is not handed to a different parameter.
        assertEquals("other#1", CountingSource(this).load("other").data)

        DataSourceManager.preload(CountingSource::class.java, "down")
        val answer = CountingSource(this).load("down")
        assertEquals(true, answer.isSuccess)
        // The preload was call 1 and it failed, so load made call 2.
        assertEquals("down#2", answer.data)
    }
}
