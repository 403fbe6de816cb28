/*
 * Builds one shared OkHttpClient on first use, starting from the NetworkConfig client with
 * logging, anti-spam, header, cookie and DNS setup added. buildRetrofit derives each Retrofit
 * instance from that client with the same converters, call adapters and error handler. Separate
 * lazy fields cache a base, a fallback and a disk-cached variant, each built at most once. The
 * base and fallback instances are built the same way but are distinct objects. createService
 * creates API services through QuickRetrofit, and the error handler reacts to codes 301 and 10004
 * by opening login or ban pages.
 */
package com.netease.appservice.network.retrofit

import com.netease.appservice.network.antispam.AntiSpamManager
import com.netease.appservice.network.domain.BaeDns
import com.netease.appservice.network.YidunTokenInterceptor
import com.netease.appservice.onlinelog.OnlineLogManager
import com.netease.appservice.router.KRouter
import com.netease.appservice.rpc.ILoginService
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.encrypt.gorilla.GorillaInterceptor
import com.netease.cloudmusic.network.cronet.CronetInterceptor
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.cloudmusic.utils.AppUtils
import com.netease.mam.agent.http.okhttp3.MamMuliEventListener
import com.sankuai.waimai.router.core.UriRequest
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.QuickRetrofit
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import unnamed.ApiResultCallAdapterFactory
import unnamed.ApiResultCallback3
import unnamed.ApiResultConverterFactory
import unnamed.CacheDirs
import unnamed.CdnImageInterceptor
import unnamed.CookieSaveInterceptor
import unnamed.DomainConfig
import unnamed.GorillaConfig
import unnamed.HeaderInterceptor
import unnamed.HttpsPreferences
import unnamed.LiveDataCallAdapterFactory
import unnamed.Logger
import unnamed.MediaSourceInterceptor
import unnamed.MockInterceptor
import unnamed.MoshiConverterFactory
import unnamed.NetworkCacheInterceptor
import unnamed.NetworkConfig
import unnamed.ResponseParser
import unnamed.RetrofitCreaterImpl
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.StringBodyConverter

/**
 * 提供 OkHttp / Retrofit 以及 API 错误处理的统一入口。
 */
object RetrofitFactory {

    /**
     * Shared by createService and getQuickRetrofit; it creates Retrofit instances through an
     * anonymous RetrofitCreaterImpl subclass.
     */
    private val quickRetrofit = QuickRetrofit().apply {
        setRetrofitCreate(object : RetrofitCreaterImpl() {})
    }

    /**
     * The JVM getters of these delegated properties are renamed so that they do not clash with
     * public functions of the same JVM name, such as getCacheRetrofit().
     */
    @get:JvmName("cacheRetrofitLazy")
    private val cacheRetrofit: Retrofit by lazy(DebugRetrofitProvider)

    @get:JvmName("baseRetrofitLazy")
    private val baseRetrofit by lazy(RetrofitInstanceProvider)

    @get:JvmName("fallbackRetrofitLazy")
    private val fallbackRetrofit by lazy(FallbackRetrofitProvider)

    /**
     * Built on the first buildRetrofit call, then reused as the template for every client built
     * here.
     */
    @get:JvmName("okHttpClientLazy")
    private val okHttpClient by lazy(OkHttpClientProvider)

    /**
     * Not cached: each call builds a new client and a new Retrofit, so callers should keep the
     * result.
     */
    fun newRetrofit(configure: (OkHttpClient.Builder) -> Unit): Retrofit = buildRetrofit(configure)

    /**
     * 获取默认的 Retrofit 实例。
     */
    fun getRetrofit(): Retrofit = getBaseRetrofit()

    /**
     * 获取非调试环境下使用的 Retrofit 实例。
     */
    fun getFallbackRetrofit(): Retrofit = getDefaultRetrofit()

    /**
     * 带 10MB 网络缓存的 Retrofit 实例。
     */
    fun getCacheRetrofit(): Retrofit = cacheRetrofit

    /**
     * 基础 OkHttpClient。
     */
    private fun getOkHttpClient(): OkHttpClient = okHttpClient

    private fun getBaseRetrofit(): Retrofit = baseRetrofit

    /**
     * newBuilder copies the shared client's settings, and configure changes only that copy. apiUrl
     * is read at build time, so the lazily cached instances keep the domain that was current on
     * first access. Retrofit asks converter factories in the order added, so the ApiResult
     * converter is tried before Moshi and then scalars. Each build creates its own parser and
     * error handler.
     */
    private fun buildRetrofit(configure: ((OkHttpClient.Builder) -> Unit)? = null): Retrofit {
        val builder = getOkHttpClient().newBuilder()
        configure?.invoke(builder)
        val client = builder.build()
        val baseUrl = DomainConfig.getInstance().apiUrl
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                ApiResultConverterFactory(
                    createConverterFactory(),
                    createErrorHandler(),
                ),
            )
            .addConverterFactory(
                MoshiConverterFactory(
                    createConverterFactory(),
                    NetworkRetrofitHolder.provideMoshi(),
                    createErrorHandler(),
                ),
            )
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .client(client)
            .build()
            .also {
                // Logged on every build, including each newRetrofit call.
                Logger.debug("RELEASE RETROFIT INIT")
            }
    }

    /**
     * 获取可用于当前应用域名的 Retrofit。
     */
    fun getAppRetrofit(): Retrofit {
        // Uses the same choice as NetworkRetrofitHolder.createRetrofit: only a debug build without
        // HTTPS pays for a rebuild per call.
        val https = HttpsPreferences.isApiHttpsEnabled()
        return if (!AppUtils.isAppDebug() || https) {
            getDefaultRetrofit()
        } else {
            getBaseRetrofit().newBuilder()
                .baseUrl(DomainConfig.getInstance().apiUrl)
                .build()
        }
    }

    /**
     * 优先通过 QuickRetrofit 创建服务，失败时回退到 Retrofit 自身的实现。
     */
    fun <T> Retrofit.createService(clazz: Class<T>): T {
        // Any Throwable from QuickRetrofit, errors included, is swallowed, and the service is
        // created with the standard Retrofit.create on the same instance.
        return try {
            quickRetrofit.create(this, clazz)
        } catch (throwable: Throwable) {
            create(clazz)
        }
    }

    /**
     * 默认的响应解析器。
     */
    fun createConverterFactory(): ResponseParser = StringBodyConverter()

    /**
     * 默认的鉴权失败与业务错误处理。
     */
    fun createErrorHandler(): ApiResultCallback3 {
        return object : ApiResultCallback3 {

            /**
             * Declares the codes this handler handles; onResult branches on the same two values.
             */
            override fun getListenerIds(): Set<Int> {
                return setOf(301, 10004)
            }

            override fun onResult(apiResult: ApiResult<*>?, json: String?) {
                // The main context from KRouter is preferred, and the application instance is used
                // when it is absent.
                val context = KRouter.getMainContext() ?: ApplicationWrapper.getInstance()
                // The body is parsed before the code is checked, so it is parsed for every result
                // passed in, and malformed JSON throws JSONException here.
                val jsonObject = JSONObject(json)
                when (apiResult?.code) {
                    301 -> {
                        // A 301 without a "data" object opens passive login with the flag set to
                        // false.
                        if (context == null || jsonObject.optJSONObject("data") == null) {
                            ServiceLocator.getService(ILoginService::class.java)
                                .openLoginPassive(context!!, false)
                        } else {
                            // optInt returns 0 when "type" is missing. For example,
                            // {"data":{"type":2}} routes to the live ban page, type 1 opens login
                            // with true, and 0 or any other value opens login with false.
                            val type = jsonObject.optJSONObject("data").optInt("type")
                            when (type) {
                                1 -> {
                                    ServiceLocator.getService(ILoginService::class.java)
                                        .openLoginPassive(context, true)
                                }

                                2 -> {
                                    KRouter.route(
                                        UriRequest(
                                            context,
                                            RouteParamUtils.buildPathUri(listOf("com/netease/cloudmusic/live/login/ban")),
                                        ),
                                    )
                                }

                                else -> {
                                    ServiceLocator.getService(ILoginService::class.java)
                                        .openLoginPassive(context, false)
                                }
                            }
                        }
                    }

                    // Routed with the application instance rather than the main context chosen
                    // above.
                    10004 -> KRouter.route(
                        UriRequest(
                            ApplicationWrapper.getInstance(),
                            RouteParamUtils.buildPathUri(listOf("user/ban")),
                        ),
                    )
                }
            }
        }
    }

    fun getQuickRetrofit(): QuickRetrofit = quickRetrofit

    private fun getDefaultRetrofit(): Retrofit = fallbackRetrofit

    /**
     * Final interceptor order in a debug build: MockInterceptor, HeaderInterceptor, the
     * interceptors of the base client, OnlineLogManager, MediaSource, the anti-spam list, Yidun,
     * Gorilla, then CdnImage. Index 0 inserts put Mock and Header ahead of everything appended
     * earlier, and Mock goes in last, so it lands in front of Header. CookieSaveInterceptor runs
     * first among network interceptors and saves into the base client's cookieJar.
     */
    private object OkHttpClientProvider : () -> OkHttpClient {
        override fun invoke(): OkHttpClient {
            val baseOkHttpClient = NetworkConfig.getInstance().getOkHttpClient()
            return baseOkHttpClient.newBuilder().apply {
                addInterceptor(OnlineLogManager.client)
                val mamListener = MamMuliEventListener.createMamEventListener(null)
                eventListener(mamListener)
                interceptors().add(MediaSourceInterceptor())
                AntiSpamManager.instance.getInterceptors().also {
                    if (it.isNotEmpty()) {
                        interceptors().addAll(it)
                    }
                }
                interceptors().add(YidunTokenInterceptor())
                interceptors().add(GorillaInterceptor(GorillaConfig))
                interceptors().add(CdnImageInterceptor())
                interceptors().add(0, HeaderInterceptor)
                networkInterceptors().add(
                    0,
                    CookieSaveInterceptor(baseOkHttpClient.cookieJar),
                )
                // Runs after every addition, so it drops CronetInterceptor instances whether they
                // came from the base client or from the anti-spam list.
                interceptors().removeAll(CronetInterceptorPredicate)
                if (AppUtils.isAppDebug()) {
                    interceptors().add(0, MockInterceptor(ApplicationWrapper.getInstance()))
                }
                dns(BaeDns)
            }.build()
        }
    }

    private object CronetInterceptorPredicate : (Interceptor) -> Boolean {
        override fun invoke(interceptor: Interceptor): Boolean {
            return interceptor is CronetInterceptor
        }
    }

    /**
     * Used only by baseRetrofit; it gets no extra client configuration.
     */
    private object RetrofitInstanceProvider : () -> Retrofit {
        override fun invoke(): Retrofit {
            return buildRetrofit()

        }
    }

    /**
     * Adds a disk cache of 10 * 1024 * 1024 = 10,485,760 bytes in the "network" directory.
     * NetworkCacheInterceptor is appended after CookieSaveInterceptor among network interceptors.
     */
    private object CacheClientConfigurer : (OkHttpClient.Builder) -> Unit {
        override fun invoke(clientBuilder: OkHttpClient.Builder) {
            configureClient(clientBuilder)
        }
        fun configureClient(client: OkHttpClient.Builder) {
            val dir = File(CacheDirs.getDirPath("network"))
            client.cache(Cache(dir, 10 * 1024 * 1024L))
            client.networkInterceptors().add(NetworkCacheInterceptor())
        }
    }
    /**
     * Backs cacheRetrofit, so the build-type and HTTPS check runs once, on first access, and the
     * result is kept. Both branches use the cache configurer, so both get the cache.
     */
    private object DebugRetrofitProvider : () -> Retrofit {
        override fun invoke(): Retrofit {
            val https = HttpsPreferences.isApiHttpsEnabled()
            return if (!AppUtils.isAppDebug() || https) {
                newRetrofit(
                    CacheClientConfigurer,
                )
            } else {
                newRetrofit(
                    CacheClientConfigurer,
                ).newBuilder()
                    .baseUrl(DomainConfig.getInstance().apiUrl)
                    .build()
            }

        }
    }

    /**
     * Builds the same way as RetrofitInstanceProvider but through its own lazy field, so
     * fallbackRetrofit is a separate instance from baseRetrofit.
     */
    private object FallbackRetrofitProvider : () -> Retrofit {
        override fun invoke(): Retrofit {
            return buildRetrofit()

        }
    }
}
