package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.AudioRecordHolderFactory;

/**
 * Builds an AudioRecordBinder through AudioRecordHolderFactory, asking every provider again on
 * each get().
 */
public final class AudioRecordBinderProvider implements Provider2 {
  private final AudioRecordHolderFactory module;

  private final Provider2<MessageDetailFragment> fragmentProvider;

  private final Provider2<MessageDetailFragmentBinding> bindingProvider;

  private final Provider2<Integer> sourceProvider;

  public AudioRecordBinderProvider(AudioRecordHolderFactory module, Provider2<MessageDetailFragment> fragmentProvider,
      Provider2<MessageDetailFragmentBinding> bindingProvider, Provider2<Integer> sourceProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AudioRecordBinder get() {
    // The Integer is unboxed, so a null value throws NullPointerException.
    return provideAudioRecordBinder(module, fragmentProvider.get(), bindingProvider.get(), sourceProvider.get());
  }

  public static AudioRecordBinder provideAudioRecordBinder(AudioRecordHolderFactory instance, MessageDetailFragment fragment,
      MessageDetailFragmentBinding binding, int source) {
    return Preconditions4.checkProvidesReturn(instance.createAudioRecordBinder(fragment, binding, source));
  }
}
