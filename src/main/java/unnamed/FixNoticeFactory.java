/*
 * Supplies a FixNoticePlugin on demand. get takes a Fragment and a FamilyTeamFragmentBinding from
 * the two providers and gives them to provideFixNotice along with the stored module.
 * provideFixNotice asks the module's createPlugin for the plugin and passes the result through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.fixnotice.FixNoticePlugin;

public final class FixNoticeFactory implements Provider2 {
    private final FixNoticePluginFactory module;
    private final Provider2<Fragment> fragmentProvider;
    private final Provider2<FamilyTeamFragmentBinding> bindingProvider;

    public FixNoticeFactory(FixNoticePluginFactory module, Provider2<Fragment> fragmentProvider, Provider2<FamilyTeamFragmentBinding> bindingProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }
    public static FixNoticePlugin provideFixNotice(FixNoticePluginFactory instance, Fragment fragment, FamilyTeamFragmentBinding familyTeamFragmentBinding) {
        return Preconditions4.checkProvidesReturn(instance.createPlugin(fragment, familyTeamFragmentBinding));
    }
    @Override
    public FixNoticePlugin get() {
        // Each call asks both providers again and calls createPlugin again, because this class
        // keeps no instance.
        return provideFixNotice(module, fragmentProvider.get(), bindingProvider.get());
    }
}
