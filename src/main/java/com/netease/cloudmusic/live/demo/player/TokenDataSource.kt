/*
 * Loads a voice-channel token for a live room number through a lazily built Retrofit API. Each
 * public method wraps one API call in switchRequest and simpleLiveData keyed by the channel
 * request. It then maps the response Resource to one carrying only the token string. Both mappers
 * keep the request as param2 and pass error details through unchanged.
 */
package com.netease.cloudmusic.live.demo.player

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import retrofit2.Retrofit
import unnamed.BaseVoiceChannel
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.ResourceStatus

internal class TokenDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<BaseVoiceChannel, TokenGetResponse>>(scope) {

    /**
     * The API is built on first use and reused by both fetch methods afterwards.
     */
    private val apiLazy = lazy(TokenApiFactory)

    private fun resolveApi(): TokenApi = apiLazy.value

    fun fetchToken(liveRoomNo: String, request: BaseVoiceChannel): LiveData<Resource<BaseVoiceChannel, String?>> {
        // The channel request goes into simpleLiveData as the Resource parameter, and the mapper
        // turns the TokenGetResponse result into its token.
        val data = switchRequest {
                simpleLiveData(request) {
                    loadData(it) {
                        resolveApi().tokenGet(liveRoomNo)
                    }
                }
            }.map(TokenFetchMapper()::apply)
        return data
    }

    fun observeTokenChange(liveRoomNo: String, request: BaseVoiceChannel): LiveData<Resource<BaseVoiceChannel, String?>> {
        // Same pipeline as fetchToken, but it calls tokenChange and maps through
        // TokenChangeMapper.
        val data = switchRequest {
                simpleLiveData(request) {
                    loadData(it) {
                        resolveApi().tokenChange(liveRoomNo)
                    }
                }
            }.map(TokenChangeMapper()::apply)
        return data
    }
    
    private object TokenApiFactory : () -> TokenApi {
        override fun invoke(): TokenApi {
            val retrofit: Retrofit = RetrofitFactory.getAppRetrofit()
            // Any exception from the quick Retrofit path falls back to creating the API directly
            // from the app Retrofit instance.
            val result = runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, TokenApi::class.java)
            }
            return result.getOrElse {
                retrofit.create(TokenApi::class.java)
            }
        }
    }
    
    class TokenFetchMapper : Function<Resource<BaseVoiceChannel, TokenGetResponse>, Resource<BaseVoiceChannel, String?>> {
        override fun apply(input: Resource<BaseVoiceChannel, TokenGetResponse>): Resource<BaseVoiceChannel, String?> {
            // ERROR keeps error, code and msg with null data; LOADING carries only the request;
            // every other status becomes success.
            return when (input.status) {
                ResourceStatus.ERROR -> Resource.error(input.param2, null, input.error, input.code, input.msg)
                
                ResourceStatus.LOADING -> Resource.loading(input.param2)
                
                else -> {
                    val response = input.data
                    // A success with no response body yields a success whose token is null, not an
                    // error.
                    Resource.success(input.param2, response?.token)
                }
            }
        }
    }
    
    /**
     * Maps statuses exactly as TokenFetchMapper does, for tokenChange results.
     */
    class TokenChangeMapper : Function<Resource<BaseVoiceChannel, TokenGetResponse>, Resource<BaseVoiceChannel, String?>> {
        override fun apply(input: Resource<BaseVoiceChannel, TokenGetResponse>): Resource<BaseVoiceChannel, String?> {
            return when (input.status) {
                ResourceStatus.ERROR -> Resource.error(input.param2, null, input.error, input.code, input.msg)
                
                ResourceStatus.LOADING -> Resource.loading(input.param2)
                
                else -> {
                    val response = input.data
                    Resource.success(input.param2, response?.token)
                }
            }
        }
    }
}
