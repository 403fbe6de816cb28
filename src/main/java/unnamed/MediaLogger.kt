/*
 * Logs media messages under the MediaLog tag and appends the current process name.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import timber.log.Timber

object MediaLogger {
    fun log(msg:String){
        Timber.tag("MediaLog").i(msg + "\n process: "+ApplicationWrapper.getInstance().processName)
    }
}
