/*
 * Factory that builds a RecallReplyGuidePlugin for the message detail screen from a holder factory
 * and three deferred inputs. get resolves the fragment, binding and position providers on each
 * call and delegates to the static provideInput. provideInput creates the plugin through the
 * holder factory and returns it via Preconditions4.checkProvidesReturn.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.SimpleHolderFactory;
import com.netease.bae.message.impl.input.RecallReplyGuidePlugin;

public final class MessageInputProvider implements Provider2 {
    private final Provider2<MessageDetailFragment> fragmentProvider;
    private final Provider2<MessageDetailFragmentBinding> bindingProvider;
    private final Provider2<Integer> positionProvider;
    private final SimpleHolderFactory holderFactory;

    public MessageInputProvider(SimpleHolderFactory holderFactory, Provider2<MessageDetailFragment> fragmentProvider, Provider2<MessageDetailFragmentBinding> bindingProvider, Provider2<Integer> positionProvider) {

        this.holderFactory = holderFactory;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
        this.positionProvider = positionProvider;
    }

    @Override
    public RecallReplyGuidePlugin get() {
        // Every call asks all three providers again, so nothing is cached here. The position is
        // unboxed with intValue, so a null Integer from its provider throws NullPointerException.
        return provideInput(holderFactory, fragmentProvider.get(), bindingProvider.get(), positionProvider.get().intValue());
    }

    /**
     * Can be called directly when the fragment, binding and position are already at hand, which
     * bypasses the providers.
     */
    public static RecallReplyGuidePlugin provideInput(SimpleHolderFactory holderFactory, MessageDetailFragment fragment, MessageDetailFragmentBinding binding, int position) {
        return Preconditions4.checkProvidesReturn(holderFactory.create(fragment, binding, position));
    }
}
