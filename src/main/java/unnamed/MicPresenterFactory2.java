/*
 * Provider that builds a FamilyTeamMicHolder each time get() is called, taking the fragment and
 * the binding from two providers and passing the module's result through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.mic.FamilyTeamMicHolder;

public final class MicPresenterFactory2 implements Provider2 {
    private final FamilyTeamMicModule module;
    private final Provider2<Fragment> fragmentProvider;
    private final Provider2<FamilyTeamFragmentBinding> bindingProvider;

    public MicPresenterFactory2(FamilyTeamMicModule module, Provider2<Fragment> provider, Provider2<FamilyTeamFragmentBinding> bindingProvider) {
        this.module = module;
        this.fragmentProvider = provider;
        this.bindingProvider = bindingProvider;
    }

    /**
     * Usable without an instance; it adds nothing beyond the module call and the check.
     */
    public static FamilyTeamMicHolder createHolder(FamilyTeamMicModule module, Fragment fragment, FamilyTeamFragmentBinding familyTeamFragmentBinding) {
        return Preconditions4.checkProvidesReturn(module.provideMicHolder(fragment, familyTeamFragmentBinding));
    }

    @Override
    public FamilyTeamMicHolder get() {
        // Both providers are queried on every call, fragment before binding, because Java
        // evaluates arguments left to right.
        return MicPresenterFactory2.createHolder(this.module, this.fragmentProvider.get(), this.bindingProvider.get());
    }
}
