/*
 * Supplies a NoticePlugin. get() reads a Fragment and a TeamMessageDetailBinding from their
 * providers and passes them, with the stored NoticePluginFactory, to provideNotice. provideNotice
 * calls the factory's createPlugin and returns the plugin after passing it through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.bae.message.databinding.TeamMessageDetailBinding;
import com.netease.bae.message.impl.team.plugins.notice.NoticePlugin;
import com.netease.bae.message.impl.team.plugins.notice.NoticePluginFactory;

public final class NoticePresenterFactory implements Provider2<NoticePlugin> {

    private final NoticePluginFactory mNoticeFactory;
    private final Provider2<Fragment> mFragmentProvider;
    private final Provider2<TeamMessageDetailBinding> mBindingProvider;

    public NoticePresenterFactory(NoticePluginFactory noticeFactory, Provider2<Fragment> fragmentProvider, Provider2<TeamMessageDetailBinding> binding) {
        mNoticeFactory = noticeFactory;
        mFragmentProvider = fragmentProvider;
        mBindingProvider = binding;
    }

    @Override
    public NoticePlugin get() {
        return provideNotice(mNoticeFactory, mFragmentProvider.get(), mBindingProvider.get());
    }

    public static NoticePlugin provideNotice(NoticePluginFactory factory, Fragment fragment, TeamMessageDetailBinding binding) {
        // Callers that already hold the fragment and binding can call this directly and skip the
        // provider lookups.
        return Preconditions4.checkProvidesReturn(factory.createPlugin(fragment, binding));
    }
}
