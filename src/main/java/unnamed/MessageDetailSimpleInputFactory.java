/*
 * Supplies AudioGuidePlugin instances by resolving the detail fragment and its binding from
 * injected providers and passing them to InputBarHolderFactory.create. get and the static
 * provideSimpleInput share that path, and each ends with Preconditions4.checkProvidesReturn on
 * create's result.
 */
package unnamed;

import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.holder.InputBarHolderFactory;
import com.netease.bae.message.impl.input.AudioGuidePlugin;

public final class MessageDetailSimpleInputFactory implements Provider2<AudioGuidePlugin> {
  private final InputBarHolderFactory module;

  private final Provider2<MessageDetailFragment> fragmentProvider;

  private final Provider2<MessageDetailFragmentBinding> bindingProvider;

  public MessageDetailSimpleInputFactory(InputBarHolderFactory module,
      Provider2<MessageDetailFragment> fragmentProvider,
      Provider2<MessageDetailFragmentBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public AudioGuidePlugin get() {
    // Both providers are queried on each call and no result is kept, so every get goes through
    // create again.
    return provideSimpleInput(module, fragmentProvider.get(), bindingProvider.get());
  }

  public static AudioGuidePlugin provideSimpleInput(InputBarHolderFactory instance,
      MessageDetailFragment fragment, MessageDetailFragmentBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.create(fragment, binding));
  }
}
