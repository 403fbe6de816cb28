package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.bae.message.databinding.TeamMessageDetailBinding;
import com.netease.bae.message.impl.team.plugins.chat.TeamChatHolder;

/**
 * Supplies TeamChatHolder instances through ChatModule, taking the fragment and binding from
 * their providers on every call.
 */
public final class ChatPluginProvider implements Provider2 {
  private final ChatModule module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<TeamMessageDetailBinding> bindingProvider;

  public ChatPluginProvider(ChatModule module, Provider2<Fragment> fragmentProvider,
      Provider2<TeamMessageDetailBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public TeamChatHolder get() {
    // Each call builds a new instance; nothing is cached between calls.
    return createChatPlugin(module, fragmentProvider.get(), bindingProvider.get());
  }

  public static TeamChatHolder createChatPlugin(ChatModule instance, Fragment fragment,
      TeamMessageDetailBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.createChatHolder(fragment, binding));
  }
}
