/*
 * Wraps each observer so it receives only values set after it registered, and maps the original
 * observer to its wrapper so removeObserver accepts either one.
 */
package androidx.lifecycle

import java.util.HashMap

class BaeLiveData<T> : MediatorLiveData<T>() {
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
            // For example, if the observer registered when version was 3, the value held at 3 is
            // dropped; the next setValue raises version to 4, and 4 > 3 forwards it.
            if (this@BaeLiveData.version > version) {
                ob.onChanged(t)
            }
        }
    }
}
