/*
 * Supplies a party holder by taking a fragment, a layout binding and a position from three
 * providers on each get call. It passes them to the factory's createHolder method through the
 * static provideHolder, which callers can also use with the values directly.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.LivingPartyHolder;
import com.netease.bae.message.impl.detail.holder.MessageDetailHolderFactory;

public final class MessageDetailHolderProvider2 implements Provider2 {
    private final MessageDetailHolderFactory module;
    
    private final Provider2<MessageDetailFragment> fragmentProvider;
    
    private final Provider2<MessageDetailFragmentBinding> bindingProvider;
    
    private final Provider2<Integer> positionProvider;
    
    public MessageDetailHolderProvider2(MessageDetailHolderFactory module,
        Provider2<MessageDetailFragment> fragmentProvider,
        Provider2<MessageDetailFragmentBinding> bindingProvider,
        Provider2<Integer> positionProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
        this.positionProvider = positionProvider;
    }
    
    @Override
    public LivingPartyHolder get() {
        // The boxed position is unboxed with intValue, so a null from positionProvider throws
        // NullPointerException before createHolder runs.
        return provideHolder(module, fragmentProvider.get(), bindingProvider.get(), positionProvider.get().intValue());
    }
    
    /**
     * Takes plain values rather than providers, so callers that already hold a fragment, binding
     * and position can build a holder directly.
     */
    public static LivingPartyHolder provideHolder(MessageDetailHolderFactory instance,
        MessageDetailFragment fragment, MessageDetailFragmentBinding binding, int position) {
        // The holder from createHolder goes through Preconditions4.checkProvidesReturn before it is
        // returned.
        return Preconditions4.checkProvidesReturn(instance.createHolder(fragment, binding, position));
    }
}
