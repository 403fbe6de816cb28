/*
 * A receiver-first form of the ViewModel observe extension, taking the LiveData and an observer.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.observe

fun <T> LiveData<T>.observeLiveData(vm: ViewModel, observe: Observer<T>) {
    vm.observe(this, observe)
}
