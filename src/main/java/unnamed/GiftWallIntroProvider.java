/*
 * Supplies the gift wall intro plugin of the message detail screen. get collects the detail
 * fragment, its layout binding and an integer source from three providers, in that order.
 * provideGiftWallIntro hands them to InputHolderFactory.create and returns the plugin through
 * Preconditions4.checkProvidesReturn. Provider2 is implemented raw, so callers typed as Provider2
 * see get's result as Object and must cast to GiftWallIntroPlugin.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.GiftWallIntroPlugin;
import com.netease.bae.message.impl.detail.holder.InputHolderFactory;

/**
 * Builds a GiftWallIntroPlugin through InputHolderFactory, asking every provider again on each
 * get().
 */
public final class GiftWallIntroProvider implements Provider2 {
  private final InputHolderFactory module;

  private final Provider2<MessageDetailFragment> fragmentProvider;

  private final Provider2<MessageDetailFragmentBinding> bindingProvider;

  /**
   * Yields a boxed Integer; get unboxes it on the way to provideGiftWallIntro.
   */
  private final Provider2<Integer> sourceProvider;

  public GiftWallIntroProvider(InputHolderFactory module, Provider2<MessageDetailFragment> fragmentProvider,
      Provider2<MessageDetailFragmentBinding> bindingProvider, Provider2<Integer> sourceProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public GiftWallIntroPlugin get() {
    // The Integer is unboxed, so a null value throws NullPointerException.
    return provideGiftWallIntro(module, fragmentProvider.get(), bindingProvider.get(), sourceProvider.get());
  }

  /**
   * Reads no field of this class and passes its four arguments to create in the order it takes
   * them.
   */
  public static GiftWallIntroPlugin provideGiftWallIntro(InputHolderFactory instance, MessageDetailFragment fragment,
      MessageDetailFragmentBinding binding, int source) {
    return Preconditions4.checkProvidesReturn(instance.create(fragment, binding, source));
  }
}
