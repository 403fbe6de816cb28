/*
 * Builds a HeaderController for a family team fragment from the fragment and its view binding;
 * every call constructs a new controller.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.header.HeaderController

class FamilyHeaderPluginFactory {

    fun createHeaderPlugin(fragment: Fragment, binding: FamilyTeamFragmentBinding):HeaderController {
        return HeaderController(fragment, binding)
    }

}
