/*
 * Provider that builds a new PetsPendentHolder on each get() call. It fetches the current Fragment
 * and LiveInfoLayoutBinding from its two providers and hands them, with the PetsViewFactory
 * module, to createPetsPanel. The result goes through Preconditions4.checkProvidesReturn before it
 * is returned. The static providePetsComponent does the same for callers without a factory
 * instance.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.room.pets.PetsPendentHolder;

public final class PetsComponentFactory implements Provider2 {
    private final PetsViewFactory module;
    private final Provider2<Fragment> liveRoomFragmentProvider;
    private final Provider2<LiveInfoLayoutBinding> layoutBindingProvider;

    public PetsComponentFactory(PetsViewFactory module, Provider2<Fragment> liveRoomFragmentProvider, Provider2<LiveInfoLayoutBinding> layoutBindingProvider) {
        this.module = module;
        this.liveRoomFragmentProvider = liveRoomFragmentProvider;
        this.layoutBindingProvider = layoutBindingProvider;
    }

    public static PetsPendentHolder providePetsComponent(PetsViewFactory instance, Fragment liveRoomFragment, LiveInfoLayoutBinding layoutBinding) {
        return Preconditions4.checkProvidesReturn(instance.createPetsPanel(liveRoomFragment, layoutBinding));
    }

    @Override
    public PetsPendentHolder get() {
        // Nothing is cached here: every call asks both providers again and creates a new holder.
        return providePetsComponent(module, liveRoomFragmentProvider.get(), layoutBindingProvider.get());
    }
}
