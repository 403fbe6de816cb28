/*
 * PreferenceStore2 fixed to the mission store name and a false flag.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class MissionModule : PreferenceStore2("com.netease.bae.mission", false) {
    companion object
}
