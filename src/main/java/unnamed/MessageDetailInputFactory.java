/*
 * Supplies MaleUserRewardsFinishPresenter instances by resolving a fragment, its binding and a
 * window-source number from injected providers, then passing them to
 * ChatPopupHolderFactory.create. The instance get and the static provideMessageInput share one
 * path, so both run create and then Preconditions4.checkProvidesReturn on its result.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.ChatPopupHolderFactory;
import com.netease.bae.message.impl.input.MaleUserRewardsFinishPresenter;

public final class MessageDetailInputFactory implements Provider2<MaleUserRewardsFinishPresenter> {
  private final ChatPopupHolderFactory module;

  private final Provider2<MessageDetailFragment> fragmentProvider;

  private final Provider2<MessageDetailFragmentBinding> bindingProvider;

  private final Provider2<Integer> windowSourceProvider;

  public MessageDetailInputFactory(ChatPopupHolderFactory module,
      Provider2<MessageDetailFragment> fragmentProvider,
      Provider2<MessageDetailFragmentBinding> bindingProvider,
      Provider2<Integer> windowSourceProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
    this.windowSourceProvider = windowSourceProvider;
  }

  @Override
  public MaleUserRewardsFinishPresenter get() {
    // All three providers are asked again on every call, and nothing is cached here.
    // windowSourceProvider yields an Integer that is unboxed to int, so a null from it throws
    // NullPointerException before create runs.
    return provideMessageInput(module, fragmentProvider.get(), bindingProvider.get(), windowSourceProvider.get());
  }

  public static MaleUserRewardsFinishPresenter provideMessageInput(ChatPopupHolderFactory instance,
      MessageDetailFragment fragment, MessageDetailFragmentBinding binding, int windowSource) {
    // create's result reaches the caller only through checkProvidesReturn.
    return Preconditions4.checkProvidesReturn(instance.create(fragment, binding, windowSource));
  }
}
