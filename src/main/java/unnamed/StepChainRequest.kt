/*
 * A StepChain over StreamState whose activity is held weakly; a detached fragment yields an empty
 * reference.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.appcommon.structure.StepChain
import java.lang.ref.WeakReference

class StepChainRequest(private val host:Fragment,
                       steps:List<Interceptor2<StreamState>>, request:StreamState)
    :StepChain<StreamState>(WeakReference(host.activity), steps, request){


}
