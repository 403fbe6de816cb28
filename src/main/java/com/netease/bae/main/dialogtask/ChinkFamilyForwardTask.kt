/*
 * Before its turn, this task asks the server whether the user should jump straight into a room,
 * and routes there if so. prepare loads a lazy data source that calls the lazily built service
 * once. It reports prepared on success, whatever the answer, and on error, so it never holds the
 * flow. When needSkip is true it marks the home model active and routes first. checkPermission
 * always grants, so only prepare's network call delays this task.
 */
package com.netease.bae.main.dialogtask

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.datasource.lazyDataSource
import unnamed.DataEventType
import unnamed.FragmentGuard
import unnamed.RouterConst

class ChinkFamilyForwardTask : FragmentGuard() {
    override fun getPriority(): Int = 10

    /**
     * Built on first use in prepare and then reused by this task instance.
     */
    private val api by lazy {
        ChinkApiProvider()
    }

    companion object {
        private object ChinkApiProvider : () -> com.netease.bae.main.dialogtask.ChinkAPi {

            /**
             * Prefers RetrofitFactory's createService extension; if that throws, it falls back to
             * plain Retrofit.create on the same app Retrofit.
             */
            override fun invoke(): com.netease.bae.main.dialogtask.ChinkAPi {
                val appRetrofit = RetrofitFactory.getAppRetrofit()
                val result = runCatching {
                    with(RetrofitFactory) { appRetrofit.createService(com.netease.bae.main.dialogtask.ChinkAPi::class.java) }
                }
                return if (result.isFailure) {
                    appRetrofit.create(com.netease.bae.main.dialogtask.ChinkAPi::class.java)
                } else result.getOrThrow()
            }
        }
    }

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        // The loader ignores its key, so the argument passed to load has no effect on the request.
        val source = activity.lifecycleScope.lazyDataSource { _: String ->
            api.roomSkipInfo()
        }

        source.load("").observeForeverOnce {
            when (it.status) {
                DataEventType.SUCCESS -> {
                    // A null body, like needSkip false, just reports prepared without routing.
                    val info = it.data as com.netease.bae.main.dialogtask.RoomSkipInfo?
                    if (info != null) {
                        if (info.needSkip) {
                            ViewModelProvider(activity).get(HomeViewModel::class.java).active = true
                            // The room number is added as a liveRoomNo query parameter, e.g.
                            // skipRoomNo "123" gives the party/room URI with ?liveRoomNo=123.
                            val url = RouterConst
                                .getUri(arrayListOf("party/room")).buildUpon()
                                .appendQueryParameter(
                                    "liveRoomNo",
                                    info.skipRoomNo
                                ).build()
                                .toString()
                            KRouter.routeInternal(activity, url)
                            handler.onPrepared()
                        } else {
                            handler.onPrepared()
                        }
                    } else {
                        handler.onPrepared()
                    }
                }

                // Failure still reports prepared, so a network error only skips the jump.
                DataEventType.ERROR -> {
                    handler.onPrepared()
                }

                else -> {}
            }
        }
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        handler.onResult(true)
    }

    override fun cancel() {
    }

    override fun dispose() {
    }
}
