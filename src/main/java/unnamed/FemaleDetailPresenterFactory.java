/*
 * Provider that builds a FemaleDetailPresenter by resolving a fragment, its view binding and a
 * position from three injected providers and passing them to the module's providePresenter. get()
 * resolves all three providers again on each call. The static provide lets callers that already
 * hold these values skip the providers.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.female.FemaleDetailPresenter;

public final class FemaleDetailPresenterFactory implements Provider2<FemaleDetailPresenter> {
    private final FemaleDetailModule module;

    private final Provider2<MessageDetailFragment> fragmentProvider;

    private final Provider2<MessageDetailFragmentBinding> bindingProvider;

    private final Provider2<Integer> positionProvider;

    public FemaleDetailPresenterFactory(FemaleDetailModule module,
                                        Provider2<MessageDetailFragment> fragmentProvider,
                                        Provider2<MessageDetailFragmentBinding> bindingProvider, Provider2<Integer> positionProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
        this.positionProvider = positionProvider;
    }

    public static FemaleDetailPresenter provide(FemaleDetailModule module, MessageDetailFragment fragment, MessageDetailFragmentBinding binding, int position) {
        // The module's result passes through Preconditions4.checkProvidesReturn before it is
        // handed back.
        return Preconditions4.checkProvidesReturn(module.providePresenter(fragment, binding, position));
    }

    @Override
    public FemaleDetailPresenter get() {
        // positionProvider yields an Integer that is auto-unboxed to int here, so a null position
        // throws NullPointerException.
        return provide(module, fragmentProvider.get(), bindingProvider.get(), positionProvider.get());
    }
}
