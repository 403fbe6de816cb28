/*
 * Provider that builds a new UncoverMaskPlugin on each get() call. Every call asks the fragment,
 * binding and page-param providers for fresh values and passes them, with the MaskHolderFactory,
 * to createMaskPresenter. Its static form lets callers build the plugin directly from values. The
 * factory's result goes through Preconditions4.checkProvidesReturn before it is returned.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.MaskHolderFactory;
import com.netease.bae.message.impl.detail.mask.MaskPageParam;
import com.netease.bae.message.impl.detail.mask.UncoverMaskPlugin;

/**
 * Implements raw Provider2, so get() can narrow the return type to UncoverMaskPlugin.
 */
public final class MaskPresenterProvider implements Provider2 {
  private final MaskHolderFactory holder;

  private final Provider2<MessageDetailFragment> fragmentProvider;

  private final Provider2<MessageDetailFragmentBinding> bindingProvider;

  private final Provider2<MaskPageParam> paramProvider;

  public MaskPresenterProvider(MaskHolderFactory holder,
      Provider2<MessageDetailFragment> fragmentProvider,
      Provider2<MessageDetailFragmentBinding> bindingProvider,
      Provider2<MaskPageParam> paramProvider) {
    this.holder = holder;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
    this.paramProvider = paramProvider;
  }

  @Override
  public UncoverMaskPlugin get() {
    return createMaskPresenter(holder, fragmentProvider.get(), bindingProvider.get(), paramProvider.get());
  }

  public static UncoverMaskPlugin createMaskPresenter(MaskHolderFactory holder,
      MessageDetailFragment fragment,
      MessageDetailFragmentBinding binding, MaskPageParam param) {
    return Preconditions4.checkProvidesReturn(holder.create(fragment, binding, param));
  }
}
