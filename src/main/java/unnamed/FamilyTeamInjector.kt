/*
 * Builds a FragmentComponent with a FamilyTeamHolder around the fragment and its binding. It then
 * builds a FamilyTeamPluginsComponent on top of it and keeps its get() result in model. Property
 * initializers run in declaration order before init, so both exist before the factory.
 */
package unnamed

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.familyteam.page.FamilyTeamFragment
import com.netease.cloudmusic.live.demo.familyteam.page.FamilyTeamViewModelFactory
import com.netease.cloudmusic.live.demo.familyteam.plugins.dagger.FamilyTeamPluginsComponent
import com.netease.cloudmusic.live.demo.familyteam.plugins.dagger.FragmentComponent
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder

class FamilyTeamInjector(private val fragment: FamilyTeamFragment, private val binding: FamilyTeamFragmentBinding) {
    private val component = FragmentComponent.builder()
        .fragmentModule(FamilyTeamHolder(fragment, binding))
        .build()

    private val model = FamilyTeamPluginsComponent
        .builder()
        .fragmentComponent(component)
        .build().get()

    init {
        // The factory is built with ViewModelStoreHolder(0) and the fragment and is not stored, so
        // only its constructor's effects remain.
        FamilyTeamViewModelFactory(ViewModelStoreHolder(0), fragment)
    }
}
