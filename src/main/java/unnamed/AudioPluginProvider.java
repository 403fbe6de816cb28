/*
 * Supplies an AudioRecordBinder each time get is called. It pulls a fragment and a team message
 * detail binding from their providers and asks AudioModule to build the plugin from them. The
 * static method passes the result through Preconditions4.checkProvidesReturn before returning it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.bae.message.databinding.TeamMessageDetailBinding;
import com.netease.bae.message.impl.team.plugins.audio.AudioModule;

public final class AudioPluginProvider implements Provider2 {
  private final AudioModule audioFactory;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<TeamMessageDetailBinding> bindingProvider;

  public AudioPluginProvider(
      AudioModule audioFactory,
      Provider2<Fragment> fragmentProvider,
      Provider2<TeamMessageDetailBinding> bindingProvider) {
    this.audioFactory = audioFactory;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public AudioRecordBinder get() {
    // Both providers are asked again on each call, and nothing is cached here.
    return createAudioPlugin(audioFactory, fragmentProvider.get(), bindingProvider.get());
  }

  /** Creates the plugin through {@link AudioModule} and checks the result. */
  public static AudioRecordBinder createAudioPlugin(
      AudioModule instance, Fragment fragment, TeamMessageDetailBinding viewBinding) {
    return Preconditions4.checkProvidesReturn(instance.createPlugin(fragment, viewBinding));
  }
}
