/*
 * Provider that builds a SingleChatHolder on each get() from a fragment, a binding and an index,
 * each drawn from its own provider, and passes the module's result through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.SingleChatHolder;

public final class SingleChatHolderFactory implements Provider2 {
    private final SingleChatHolderModule module;
    private final Provider2<MessageDetailFragment> fragmentProvider;
    private final Provider2<MessageDetailFragmentBinding> bindingProvider;
    private final Provider2<Integer> indexProvider;

    public SingleChatHolderFactory(SingleChatHolderModule module, Provider2<MessageDetailFragment> fragmentProvider, Provider2<MessageDetailFragmentBinding> bindingProvider, Provider2<Integer> indexProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
        this.indexProvider = indexProvider;
    }

    public static SingleChatHolder createHolder(SingleChatHolderModule module, MessageDetailFragment fragment, MessageDetailFragmentBinding binding, int index) {
        return Preconditions4.checkProvidesReturn(module.provideSingleChatHolder(fragment, binding, index));
    }

    @Override
    public SingleChatHolder get() {
        // The providers are queried left to right, and the index is unboxed with intValue(), so a
        // null from indexProvider throws NullPointerException before the module is called.
        return SingleChatHolderFactory.createHolder(this.module, this.fragmentProvider.get(), this.bindingProvider.get(), this.indexProvider.get().intValue());
    }
}
