/*
 * Provider that, on each get(), pulls a fragment and a layout binding from its two providers and
 * asks the module to build a loading plugin from them, then passes the result through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.loading.LoadingOverlayFactory;

public final class LoadingPresenterFactory implements Provider2 {
    private final LoadingOverlayFactory module;
    private final Provider2<Fragment> fragmentProvider;
    private final Provider2<LiveInfoLayoutBinding> bindingProvider;

    public LoadingPresenterFactory(LoadingOverlayFactory module, Provider2<Fragment> fragmentProvider, Provider2<LiveInfoLayoutBinding> bindingProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }

    /**
     * Holds no state; whether a new object comes back depends entirely on
     * module.createLoadingOverlay.
     */
    public static LoadingPlugin2 createPresenter(LoadingOverlayFactory module, Fragment fragment, LiveInfoLayoutBinding binding) {
        return Preconditions4.checkProvidesReturn(module.createLoadingOverlay(fragment, binding));
    }

    @Override
    public LoadingPlugin2 get() {
        return createPresenter(module, fragmentProvider.get(), bindingProvider.get());
    }
}
