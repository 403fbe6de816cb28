/*
 * Supplies a GiftFloatingController on demand by taking a detail fragment, its view binding and an
 * integer from their providers and passing them to FloatingScreenModule. The static method lets
 * callers build the controller from values they already hold. Either way, the module's result goes
 * through Preconditions4.checkProvidesReturn before it is returned.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.floatingscreen.GiftFloatingController;

public final class MessageFloatingScreenFactory implements Provider2 {
    private final FloatingScreenModule module;
    private final Provider2<MessageDetailFragment> fragmentProvider;
    private final Provider2<MessageDetailFragmentBinding> bindingProvider;
    private final Provider2<Integer> positionProvider;

    public MessageFloatingScreenFactory(
            FloatingScreenModule module,
            Provider2<MessageDetailFragment> fragmentProvider,
            Provider2<MessageDetailFragmentBinding> bindingProvider,
            Provider2<Integer> positionProvider
    )
    {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
        this.positionProvider = positionProvider;
    }

    @Override
    public GiftFloatingController get() {
        // Each call asks every provider again, so nothing is cached here; the Integer from
        // positionProvider is unboxed into the int type parameter.
        return provideFloatingScreen(module, fragmentProvider.get(), bindingProvider.get(), positionProvider.get());
    }

    public static GiftFloatingController provideFloatingScreen(
            FloatingScreenModule instance,
            MessageDetailFragment fragment,
            MessageDetailFragmentBinding binding,
            int type
    ) {
        return Preconditions4.checkProvidesReturn(instance.provideFloatingScreen(fragment, binding, type));
    }
}
