/*
 * Supplies a FamilyTeamChatHolder on demand: get pulls a fragment and a binding from the two
 * injected providers and hands them, with the module, to the static method. That method asks the
 * module to create the holder and passes the result through Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.FamilyTeamChatHolder;

public final class FamilyTeamChatHolderFactory implements Provider2<FamilyTeamChatHolder>  {
  private final ChatHolderFactory module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<FamilyTeamFragmentBinding> bindingProvider;

  public FamilyTeamChatHolderFactory(ChatHolderFactory module,
      Provider2<Fragment> fragmentProvider, Provider2<FamilyTeamFragmentBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public FamilyTeamChatHolder get() {
    // Each call asks both providers again and goes back to the module; nothing is cached in this
    // class.
    return provideFamilyTeamChatHolder(module, fragmentProvider.get(), bindingProvider.get());
  }

  public static FamilyTeamChatHolder provideFamilyTeamChatHolder(ChatHolderFactory instance,
      Fragment fragment, FamilyTeamFragmentBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.createChatHolder(fragment, binding));
  }
}
