/*
 * Supplies a FemaleDetailPresenter on each get() by reading the fragment, binding and source from
 * their providers and passing them to FemaleDetailModule.createPresenter. The static provide
 * method does the same work for callers that already hold the three values.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.female.FemaleDetailPresenter;

/**
 * Builds a FemaleDetailPresenter through FemaleDetailModule, asking every provider again on each
 * get().
 */
public final class FemaleDetailProvider implements Provider2 {
  /**
   * The module is reused by every get(). Since createPresenter builds a new presenter per call,
   * each get() returns a different instance.
   */
  private final FemaleDetailModule module;

  private final Provider2<MessageDetailFragment> fragmentProvider;

  private final Provider2<MessageDetailFragmentBinding> bindingProvider;

  private final Provider2<Integer> sourceProvider;

  public FemaleDetailProvider(FemaleDetailModule module, Provider2<MessageDetailFragment> fragmentProvider,
      Provider2<MessageDetailFragmentBinding> bindingProvider, Provider2<Integer> sourceProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FemaleDetailPresenter get() {
    // The Integer is unboxed, so a null value throws NullPointerException.
    return provide(module, fragmentProvider.get(), bindingProvider.get(), sourceProvider.get());
  }

  public static FemaleDetailPresenter provide(FemaleDetailModule instance, MessageDetailFragment fragment,
      MessageDetailFragmentBinding binding, int source) {
    return Preconditions4.checkProvidesReturn(instance.createPresenter(fragment, binding, source));
  }
}
