package unnamed

import com.netease.cloudmusic.network.retrofit.NullSafeAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Builds the app's Moshi instances. The other names are the forms that callers use for build().
 */
object MoshiFactory {

/**
 * @param adapters 可以是单适配器也可以是多适配器
 * @param addNullSafeAdapter 是否添加 NullSafeAdapter
 */
fun build(adapters: Any? = null, addNullSafeAdapter: Boolean = true): Moshi {
    var newBuilder = Moshi.Builder()
    // A List adds each non-null element; any other non-null value is added as one adapter.
    when (adapters) {
        is List<*> -> for (adapter in adapters) {
            adapter?.let { newBuilder = newBuilder.add(it) }
        }
        else -> adapters?.let { newBuilder = newBuilder.add(it) }
    }
    if (addNullSafeAdapter) {
        newBuilder = newBuilder.add(NullSafeAdapter)
    }

    // KotlinJsonAdapterFactory goes last, so adapters registered earlier take precedence over it.
    return newBuilder.add(KotlinJsonAdapterFactory()).build()
}

fun build2(): Moshi = build()

fun create(): Moshi = build()

fun createMoshi(): Moshi = build()

fun buildMoshi(): Moshi = build()
}
