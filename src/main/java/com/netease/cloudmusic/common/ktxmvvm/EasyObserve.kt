@file:JvmName("EasyObserve")

package com.netease.cloudmusic.common.ktxmvvm

import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import unnamed.BiFunction
import unnamed.DataSource2
import unnamed.MainDispatch
import unnamed.ResultObserver
import unnamed.UnaryCallback
import unnamed.UnitSingleton
import unnamed.ValueProvider

/**
 * 简化的 ViewModel中的数据监听，包括请求中、错误回调、缓存数据回调、服务器数据回调
 * @param owner LifecycleOwner，应为 ViewLifecycleOwner
 * @param contextProvider 提供回调使用的上下文（如 Activity），为空或返回 null 时直接回调
 * @param onError 异常回调[Error]
 * @param onLoading 加载回调[Loading]
 * @param onMerge 预留数据合并回调【暂时还用不到】
 * @param onCache 缓存数据回调[Cache]，有缓存数据时必须提供
 * @param onRemoteData 服务器数据回调[Success]
 * @return Observer<DataSource2<out T?>>
 */
@MainThread
fun <T : Any> LiveData<DataSource2<T?>>.easyObserve(
        owner: LifecycleOwner,
        contextProvider: ValueProvider<Any?>? = null,
        onError: UnaryCallback<DataSource2<out T?>, UnitSingleton>? = null,
        onLoading: UnaryCallback<DataSource2<out T?>, UnitSingleton>? = null,
        onMerge: BiFunction<T?, Any?, UnitSingleton>? = null,
        onCache: UnaryCallback<T?, UnitSingleton>? = null,
        onRemoteData: UnaryCallback<T?, UnitSingleton>
): Observer<DataSource2<out T?>> {
    // An Activity owner keeps the observer alive for the whole activity, longer than a fragment's
    // view. This is only logged, not rejected.
    if (owner is AppCompatActivity) {
        Timber.w("EasyObserve Owner: $owner Should Be ViewLifeCycleOwner")
    }
    val observer = object : ResultObserver<T?>() {
        override fun onCacheData(data: T) {
            // Throws IllegalArgumentException if cache data arrives and no onCache was given.
            require(onCache != null) { "有缓存数据，必须实现onCache方法" }
            // The provider is asked on every callback. When it returns null at that moment, the
            // callback runs directly.
            val context = contextProvider?.invoke()
            if (context == null) {
                onCache.invoke(data)
            } else {
                context.dispatchCompat(onCache, data)
            }
        }

        override fun onServerData(data: T) {
            val context = contextProvider?.invoke()
            if (context == null) {
                onRemoteData.invoke(data)
            } else {
                context.dispatchCompat(onRemoteData, data)
            }
        }

        // Error and loading callbacks never go through contextProvider; they always run directly.
        override fun onError(t: DataSource2<out T?>) {
            onError?.invoke(t)
        }

        override fun onLoading(t: DataSource2<out T?>) {
            onLoading?.invoke(t)
        }


    }
    // The observer is bound to owner, so LiveData removes it when owner is destroyed. It is
    // returned so the caller can remove it earlier.
    observe(owner, observer)
    return observer
}

/**
 * The paged form: the items come through the PagedList, so this only follows each load: [onLoading]
 * when it starts, [onError] when it fails, and [onFinished] when it ends, after a success and after
 * an error alike. A success's callback goes through [contextProvider] like the data callbacks above.
 */
@MainThread
fun <T : Any> LiveData<DataSource2<T?>>.easyObserve(
        owner: LifecycleOwner,
        contextProvider: ValueProvider<Any?>?,
        onError: UnaryCallback<DataSource2<out T?>, UnitSingleton>? = null,
        onFinished: UnaryCallback<DataSource2<out T?>, UnitSingleton>,
        onLoading: UnaryCallback<DataSource2<out T?>, UnitSingleton>? = null
): Observer<DataSource2<out T?>> {
    val observer = object : ResultObserver<T?>() {
        override fun onSuccess(result: DataSource2<out T?>) {
            val context = contextProvider?.invoke()
            if (context == null) {
                onFinished.invoke(result)
            } else {
                context.dispatchCompat<DataSource2<out T?>>({ _ -> onFinished.invoke(result) }, result)
            }
        }

        override fun onError(t: DataSource2<out T?>) {
            onError?.invoke(t)
            onFinished.invoke(t)
        }

        override fun onLoading(t: DataSource2<out T?>) {
            onLoading?.invoke(t)
        }
    }
    observe(owner, observer)
    return observer
}

// 能经 MainDispatch 分发时交由其回调，否则直接回调
private  fun <T> Any.dispatchCompat(onData: UnaryCallback<T?, UnitSingleton>, data: T?) {
    // When dispatched, the callback runs later through MainDispatch, not inline. The return stops
    // a second, direct call.
    if (MainDispatch.canDispatch(this)) {
        MainDispatch.dispatchOnMain(this, {
            onData.invoke(data)
        })
        return
    }
    onData.invoke(data)
}
