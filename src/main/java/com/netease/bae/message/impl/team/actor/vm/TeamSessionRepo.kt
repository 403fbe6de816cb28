/*
 * Fetches team info JSON through a TeamSessionApi that ApiInitializer creates lazily on first use.
 */
package com.netease.bae.message.impl.team.actor.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import org.json.JSONObject

class TeamSessionRepo {
    /**
     * Kotlin's default lazy is synchronized, so the service is built at most once.
     */
    private val apiHolder = lazy(ApiInitializer)

    suspend fun getFamilyInfo(): JSONObject? {
        // Any thrown failure yields null, and so does a result without data.
        return try {
            getApi().getTeamInfo(mapOf()).data
        } catch (t: Throwable) {
            null
        }
    }

    private fun getApi(): TeamSessionApi {
        return apiHolder.value
    }

    private object ApiInitializer : Function0<TeamSessionApi> {

        // Falls back to the plain Retrofit instance when the wrapped creation fails.
        override fun invoke(): TeamSessionApi {
            // Fetched before the try so the same instance serves both the wrapped creation and the
            // fallback.
            val retrofit = RetrofitFactory.getCacheRetrofit()
            return try {
                RetrofitFactory.getQuickRetrofit().create(retrofit, TeamSessionApi::class.java)
            } catch (t: Throwable) {
                retrofit.create(TeamSessionApi::class.java)
            }
        }

    }
}
