/*
 * Provider that builds a MicStrategyAdapter on demand. get pulls a Fragment and a
 * LiveInfoLayoutBinding from the two injected providers at call time and passes them, with the
 * stored factory, to provideMicController. The static method can also be called directly with
 * ready values.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.mic.MicStrategyAdapter;

public final class MicControllerFactory implements Provider2 {

    private final MicPresenterFactory mFactory;

    private final Provider2<Fragment> fragmentProvider;

    private final Provider2<LiveInfoLayoutBinding> viewModelProvider;

    public MicControllerFactory(MicPresenterFactory factory, Provider2<Fragment> fragmentProvider, Provider2<LiveInfoLayoutBinding> viewModelProvider) {
        this.mFactory = factory;
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static MicStrategyAdapter provideMicController(MicPresenterFactory factory, Fragment fragment, LiveInfoLayoutBinding binding) {
        // The presenter from createPresenter is passed through Preconditions4.checkProvidesReturn
        // before it is returned.
        return Preconditions4.checkProvidesReturn(factory.createPresenter(fragment, binding));
    }

    @Override
    public MicStrategyAdapter get() {
        // Nothing is cached here: each call queries both providers again and calls createPresenter
        // again.
        return provideMicController(mFactory, fragmentProvider.get(), viewModelProvider.get());
    }
}
