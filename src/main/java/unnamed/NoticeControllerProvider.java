/*
 * Provides a NoticeMessageQueue by asking the plugin factory to create a plugin from a Fragment
 * and a FamilyTeamFragmentBinding. get resolves both from their providers and hands them to the
 * static provideNoticeController. That method wraps createPlugin's result in
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.notice.NoticePluginFactory;
import com.netease.cloudmusic.live.demo.notice.NoticeMessageQueue;

public final class NoticeControllerProvider implements Provider2 {
    @Override
    public NoticeMessageQueue get() {
        // The fragment and binding are fetched from their providers on each get; this class does
        // not cache them.
        return provideNoticeController(noticePluginFactory, fragmentProvider.get(), bindingProvider.get());
    }

    private final NoticePluginFactory noticePluginFactory;

    private final Provider2<Fragment> fragmentProvider;

    private final Provider2<FamilyTeamFragmentBinding> bindingProvider;

    public NoticeControllerProvider(NoticePluginFactory noticePluginFactory,
                                    Provider2<Fragment> fragmentProvider,
                                    Provider2<FamilyTeamFragmentBinding> bindingProvider) {
        this.noticePluginFactory = noticePluginFactory;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }

    public static NoticeMessageQueue provideNoticeController(NoticePluginFactory instance, Fragment fragment, FamilyTeamFragmentBinding binding) {
        return Preconditions4.checkProvidesReturn(instance.createPlugin(fragment, binding));
    }
}
