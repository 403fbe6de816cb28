/*
 * Injection provider that builds a LiveMicPositionPlugin by asking the HatKingLayoutFactory module
 * for a layout attacher. On every call, get() pulls a Fragment and a LiveInfoLayoutBinding from
 * its two providers and hands them to the static provide. Code that already holds those objects
 * can call provide directly. The attacher is passed through Preconditions4.checkProvidesReturn
 * before it is returned.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.hatking.HatKingLayoutFactory;

public final class HatkingPresenterFactory implements Provider2 {
    private final HatKingLayoutFactory module;
    private final Provider2<Fragment> fragmentProvider;
    private final Provider2<LiveInfoLayoutBinding> viewBindingProvider;

    public HatkingPresenterFactory(HatKingLayoutFactory module, Provider2<Fragment> fragmentProvider, Provider2<LiveInfoLayoutBinding> viewBindingProvider) {
        this.module = module;

        this.fragmentProvider = fragmentProvider;

        this.viewBindingProvider = viewBindingProvider;
    }

    @Override
    public LiveMicPositionPlugin get() {
        return provide(module, fragmentProvider.get(), viewBindingProvider.get());
    }

    public static LiveMicPositionPlugin provide(HatKingLayoutFactory instance, Fragment fragment, LiveInfoLayoutBinding layoutBinding) {
        return Preconditions4.checkProvidesReturn(instance.createLayoutAttacher(fragment, layoutBinding));
    }
}
