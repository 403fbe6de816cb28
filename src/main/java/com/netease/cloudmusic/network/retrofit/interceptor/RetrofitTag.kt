package com.netease.cloudmusic.network.retrofit.interceptor

/**
 * The tag of a request made through Retrofit: the parameters that travel with it, where the
 * interceptors also leave their marks (such as a retry already made).
 */
interface RetrofitTag {
    val params2: MutableMap<String?, Any?>
}
