/*
 * Supplies a ChatHolder on demand. get asks the fragment and binding providers for their values
 * and hands them, with the stored module, to provideChatHolder. That method has the module create
 * the holder and passes the result through Preconditions4.checkProvidesReturn before returning it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.chat.ChatHolder;
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;

public final class ChatHolderFactory3 implements Provider2 {
    private final ChatHolderFactory2 module;
    private final Provider2<Fragment> fragmentProvider;
    private final Provider2<LiveInfoLayoutBinding> bindingProvider;

    public ChatHolderFactory3(ChatHolderFactory2 module, Provider2<Fragment> fragmentProvider, Provider2<LiveInfoLayoutBinding> bindingProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }
    public static ChatHolder provideChatHolder(ChatHolderFactory2 instance, Fragment fragment, LiveInfoLayoutBinding liveInfoLayoutBinding) {
        return Preconditions4.checkProvidesReturn(instance.createHolder(fragment, liveInfoLayoutBinding));
    }
    @Override
    public ChatHolder get() {
        // Each call asks both providers again and goes back to the module, because no holder is
        // cached in this class.
        return provideChatHolder(module, fragmentProvider.get(), bindingProvider.get());
    }
}
