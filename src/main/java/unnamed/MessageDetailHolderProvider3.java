/*
 * Provider that builds an UncoverGuidePlugin on each get() call. It fetches the fragment and
 * binding from its two injected providers and passes them, with the held PlainHolderFactory, to
 * the static provideDetailHolder.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.PlainHolderFactory;

public final class MessageDetailHolderProvider3 implements Provider2 {
    private final PlainHolderFactory holderFactory;

    private final Provider2<MessageDetailFragment> fragmentProvider;

    private final Provider2<MessageDetailFragmentBinding> bindingProvider;

    public MessageDetailHolderProvider3(PlainHolderFactory holderFactory,
                                        Provider2<MessageDetailFragment> fragmentProvider, Provider2<MessageDetailFragmentBinding> bindingProvider) {
        this.holderFactory = holderFactory;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }

    @Override
    public UncoverGuidePlugin get() {
        // Both providers are asked again on every call, so whether fragment and binding are shared
        // across calls depends on those providers.
        return provideDetailHolder(holderFactory, fragmentProvider.get(), bindingProvider.get());
    }

    /**
     * Calls instance.create and passes its result through Preconditions4.checkProvidesReturn
     * before returning it. Being static, it can be called without a provider instance.
     */
    public static UncoverGuidePlugin provideDetailHolder(PlainHolderFactory instance,
                                                         MessageDetailFragment fragment, MessageDetailFragmentBinding binding) {
        return Preconditions4.checkProvidesReturn(instance.create(fragment, binding));
    }
}
