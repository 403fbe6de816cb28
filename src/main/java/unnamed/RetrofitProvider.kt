/*
 * Returns whatever RetrofitFactory.getAppRetrofit supplies, on each call.
 */
package unnamed

import com.netease.appservice.network.retrofit.RetrofitFactory
import retrofit2.Retrofit

object RetrofitProvider {

    fun getRetrofit(): Retrofit {
        return RetrofitFactory.getAppRetrofit()
    }


}
