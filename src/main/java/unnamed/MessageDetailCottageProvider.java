/*
 * Supplies a CpCottagePendantView on demand. It hands a MessageDetailFragment and its
 * MessageDetailFragmentBinding, each taken from its own Provider2, to a PendantHolderFactory. The
 * static createCottage does the same for callers that already hold all three objects.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.cottage.CpCottagePendantView;
import com.netease.bae.message.impl.detail.holder.PendantHolderFactory;

public final class MessageDetailCottageProvider implements Provider2<CpCottagePendantView> {
    private final PendantHolderFactory holderFactory;
    private final Provider2<MessageDetailFragment> fragmentProvider;
    private final Provider2<MessageDetailFragmentBinding> bindingProvider;
    
    public static CpCottagePendantView createCottage(final PendantHolderFactory holderFactory, final MessageDetailFragment fragment, final MessageDetailFragmentBinding binding) {
        // The factory's result goes through Preconditions4.checkProvidesReturn before it is
        // returned.
        return Preconditions4.checkProvidesReturn(holderFactory.createPendantHolder(fragment, binding));
    }
    
    @Override
    public CpCottagePendantView get() {
        // Nothing is cached: every call asks both providers and the factory again, fetching the
        // fragment before the binding.
        return createCottage(this.holderFactory, this.fragmentProvider.get(), this.bindingProvider.get());
    }
    
    public MessageDetailCottageProvider(final PendantHolderFactory holderFactory, final Provider2<MessageDetailFragment> fragmentProvider, final Provider2<MessageDetailFragmentBinding> bindingProvider) {
        this.holderFactory = holderFactory;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }
}
