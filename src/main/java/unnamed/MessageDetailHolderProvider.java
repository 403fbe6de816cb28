/*
 * Builds a message detail plugin on every get call. It pulls the fragment, its binding and a
 * position from three providers and passes them to the factory module's createHolder. The static
 * method holds the creation step, so it can be called without the provider wrapper, and its result
 * goes through a non-null return check. Nothing is cached here.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.MessageDetailPlugin;

public final class MessageDetailHolderProvider implements Provider2 {

    private final MessageDetailHolderFactory module;
    private final Provider2<MessageDetailFragment> fragmentProvider;
    private final Provider2<MessageDetailFragmentBinding> bindingProvider;
    private final Provider2<Integer> positionProvider;

    public MessageDetailHolderProvider(
            MessageDetailHolderFactory module,
            Provider2<MessageDetailFragment> fragmentProvider,
            Provider2<MessageDetailFragmentBinding> bindingProvider,
            Provider2<Integer> positionProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
        this.positionProvider = positionProvider;
    }

    @Override
    public MessageDetailPlugin get() {
        // positionProvider yields an Integer that is unboxed to int here, so a null position
        // throws NullPointerException.
        return provideMessageDetailHolder(
                this.module,
                this.fragmentProvider.get(),
                this.bindingProvider.get(),
                this.positionProvider.get());
    }

    public static MessageDetailPlugin provideMessageDetailHolder(
            MessageDetailHolderFactory instance,
            MessageDetailFragment fragment,
            MessageDetailFragmentBinding binding,
            int position) {
        return Preconditions4.checkProvidesReturn(
                instance.createHolder(fragment, binding, position));
    }
}
