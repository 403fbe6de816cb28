package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.pendant.PendantPlugin;

/**
 * Gives the family team's pendant plugin from its module; nothing is cached here.
 */
public final class PendantModuleFactory {
    private PendantModuleFactory() {
    }

    public static PendantPlugin provide(PendantPresenterFactory instance, Fragment fragment,
            FamilyTeamFragmentBinding binding) {
        return Preconditions4.checkProvidesReturn(instance.createPendantPresenter(fragment, binding));
    }
}
