/*
 * Supplies a FingerGuessMaskPlugin for the message detail page. get() pulls the fragment, its
 * binding and the mask page parameter from their providers and hands them to the module's create.
 * The result passes through Preconditions4.checkProvidesReturn before it is returned. Nothing is
 * cached, so two calls may yield two plugins.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.AltMaskHolderFactory;
import com.netease.bae.message.impl.detail.mask.FingerGuessMaskPlugin;
import com.netease.bae.message.impl.detail.mask.MaskPageParam;

/**
 * Builds a FingerGuessMaskPlugin through AltMaskHolderFactory, asking every provider again on
 * each get().
 */
public final class MaskPresenterProvider2 implements Provider2 {
  private final AltMaskHolderFactory module;

  private final Provider2<MessageDetailFragment> fragmentProvider;

  private final Provider2<MessageDetailFragmentBinding> bindingProvider;

  private final Provider2<MaskPageParam> paramProvider;

  public MaskPresenterProvider2(AltMaskHolderFactory module, Provider2<MessageDetailFragment> fragmentProvider,
      Provider2<MessageDetailFragmentBinding> bindingProvider, Provider2<MaskPageParam> paramProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
    this.paramProvider = paramProvider;
  }

  /**
   * Each call asks the three providers anew, in the order fragment, binding, param.
   */
  @Override
  public FingerGuessMaskPlugin get() {
    return provideMaskPresenter(module, fragmentProvider.get(), bindingProvider.get(), paramProvider.get());
  }

  /**
   * Usable without a provider instance: it takes the three values directly and runs the same
   * creation and check.
   */
  public static FingerGuessMaskPlugin provideMaskPresenter(AltMaskHolderFactory instance, MessageDetailFragment fragment,
      MessageDetailFragmentBinding binding, MaskPageParam param) {
    return Preconditions4.checkProvidesReturn(instance.create(fragment, binding, param));
  }
}
