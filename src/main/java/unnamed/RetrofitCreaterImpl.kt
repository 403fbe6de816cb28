package unnamed

import com.netease.cloudmusic.network.INetworkService
import retrofit2.Retrofit

/**
 * Creates services on the app's API Retrofit; subclasses may pick another Retrofit.
 */
abstract class RetrofitCreaterImpl : ObjectCreator {
    open fun retrofit(): Retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit

    override fun <T> create(service: Class<T>): T = retrofit().create(service)
}
