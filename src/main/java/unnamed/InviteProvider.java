/*
 * Supplies a mic-invite helper on demand. get pulls a fragment and a layout binding from the two
 * injected providers and passes them, with the factory module, to the static provideInvite.
 * provideInvite calls the module's createInviteHelper and runs the result through
 * Preconditions4.checkProvidesReturn before returning it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.room.invite.ManageInviteHelper;

/**
 * Each get reads the fragment and binding from their providers again and asks the module for a new
 * invite helper.
 */
public final class InviteProvider implements Provider2<ManageInviteHelper> {
    private final InviteControllerFactory module;

    private final Provider2<Fragment> fragmentProvider;

    private final Provider2<LiveInfoLayoutBinding> bindingProvider;

    public InviteProvider(InviteControllerFactory module, Provider2<Fragment> fragmentProvider,
            Provider2<LiveInfoLayoutBinding> bindingProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }

    @Override
    public ManageInviteHelper get() {
        // Both providers are asked again on every call, and the module builds a new
        // ManageInviteHelper each time, so helpers are never shared between calls.
        return provideInvite(module, fragmentProvider.get(), bindingProvider.get());
    }

    public static ManageInviteHelper provideInvite(InviteControllerFactory instance, Fragment fragment, LiveInfoLayoutBinding binding) {
        return Preconditions4.checkProvidesReturn(instance.createInviteHelper(fragment, binding));
    }
}
