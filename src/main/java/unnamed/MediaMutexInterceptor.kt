/*
 * Lets a stream start continue only when the media mutex service allows a match session. Otherwise
 * it stops the interceptor chain.
 */
package unnamed

import com.netease.appcommon.mediamutex.IMediaMutex

class MediaMutexInterceptor : Interceptor2<StreamState> {
    override fun intercept(chain: Interceptor2.Chain<StreamState>, callback: Interceptor2.Callback2) {
        if (ServiceLocator.getService(IMediaMutex::class.java).canStart(
            MatchDescriptor(0, "match", "match")
        )) {
            callback.onSuccess()
        } else {
            callback.stop()
        }
    }
}
