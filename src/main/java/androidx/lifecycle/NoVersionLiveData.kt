/*
 * Hides from each new observer the value already held when it registers by wrapping the observer,
 * so only values set later, which raise version, reach it. The map from observer to wrapper lets
 * removeObserver detach the wrapper when given the original.
 */
package androidx.lifecycle

import java.util.HashMap

class NoVersionLiveData<T> : MediatorLiveData<T>() {
    private val map = HashMap<Observer<in T>, Observer<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper(version, observer).also {
            map.put(observer, it)
        }
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = ObserverWrapper(version, observer).also {
            map.put(observer, it)
        }
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        map.remove(observer)?.let {
            super.removeObserver(it)
        }
        map.values.remove(observer)
    }


    // 只分发注册之后设置的值
    inner class ObserverWrapper<T>(
        private val version: Int,
        private val ob: Observer<in T>
    ) : Observer<T> {
        override fun onChanged(t: T) {
            // This compares the outer LiveData's current version with the one captured at
            // registration, so equal versions mean no new value has been set yet.
            if (this@NoVersionLiveData.version > version) {
                ob.onChanged(t)
            }
        }

    }
}
