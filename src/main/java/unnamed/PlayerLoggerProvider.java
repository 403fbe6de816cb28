package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.player.PlaybackLogger;

/**
 * Each get reads the fragment from its provider again and asks the module for a new playback
 * logger.
 */
public final class PlayerLoggerProvider implements Provider2<PlaybackLogger> {
  private final PlayerModule module;

  private final Provider2<Fragment> fragmentProvider;

  public PlayerLoggerProvider(PlayerModule module, Provider2<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PlaybackLogger get() {
    return providePlayer(module, fragmentProvider.get());
  }

  public static PlaybackLogger providePlayer(PlayerModule instance, Fragment fragment) {
    return Preconditions4.checkProvidesReturn(instance.createLogger(fragment));
  }
}
