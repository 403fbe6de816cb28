/*
 * Contract that turns request parameters into observable LiveData carrying a Resource result.
 */
package unnamed

import androidx.lifecycle.LiveData

interface LiveDataRequester<REQUEST, T> {
    fun request(requestParams: REQUEST): LiveData<Resource<String, T>>
}
