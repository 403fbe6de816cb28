/*
 * Provider that builds a GiftWallHolder by pulling a fragment, its binding and a position from
 * three providers. It passes them to a RightContainerHolderFactory and returns the factory's
 * result through Preconditions4.checkProvidesReturn.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.GiftWallHolder;
import com.netease.bae.message.impl.detail.holder.RightContainerHolderFactory;

public final class MessageHolderProvider implements Provider2 {
  private final RightContainerHolderFactory factory;

  private final Provider2<MessageDetailFragment> fragmentProvider;

  private final Provider2<MessageDetailFragmentBinding> binderProvider;

  private final Provider2<Integer> positionProvider;

  public MessageHolderProvider(RightContainerHolderFactory factory,
      Provider2<MessageDetailFragment> fragmentProvider,
      Provider2<MessageDetailFragmentBinding> binderProvider,
      Provider2<Integer> positionProvider) {
    this.factory = factory;
    this.fragmentProvider = fragmentProvider;
    this.binderProvider = binderProvider;
    this.positionProvider = positionProvider;
  }

  @Override
  public GiftWallHolder get() {
    // Each get() reads all three providers again and calls the factory anew. The position Integer
    // is unboxed, so a null from positionProvider throws.
    return provideHolder(factory, fragmentProvider.get(), binderProvider.get(), positionProvider.get().intValue());
  }

  public static GiftWallHolder provideHolder(RightContainerHolderFactory factory,
      MessageDetailFragment fragment, MessageDetailFragmentBinding binder, int position) {
    // Static, so the same construction can run without a provider instance when the inputs are
    // already at hand.
    return Preconditions4.checkProvidesReturn(factory.createRightHolder(fragment, binder, position));
  }
}
