/*
 * Builds a ProfileAvatarPlugin by asking the presenter factory for a presenter made from a
 * fragment, its binding and an int id. On every call, get pulls a fresh value from each of the
 * three providers and delegates to the static create. Callers that already hold the values can
 * call create directly.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;

public final class MessageDetailViewModelProvider implements Provider2<ProfileAvatarPlugin> {
    private final MessageDetailPresenterFactory factory;
    private final Provider2<MessageDetailFragment> fragmentProvider;
    private final Provider2<MessageDetailFragmentBinding> bindingProvider;
    private final Provider2<Integer> idProvider;

    public MessageDetailViewModelProvider(MessageDetailPresenterFactory factory,
                                          Provider2<MessageDetailFragment> fragmentProvider,
                                          Provider2<MessageDetailFragmentBinding> bindingProvider,
                                          Provider2<Integer> idProvider) {
        this.factory = factory;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
        this.idProvider = idProvider;
    }

    public static ProfileAvatarPlugin create(MessageDetailPresenterFactory factory,
                                             MessageDetailFragment fragment,
                                             MessageDetailFragmentBinding binding,
                                             int id) {
        return Preconditions4.checkProvidesReturn(factory.createPresenter(fragment, binding, id));
    }

    @Override
    public ProfileAvatarPlugin get() {
        // intValue throws NullPointerException if the id provider yields null.
        return create(factory, fragmentProvider.get(), bindingProvider.get(), idProvider.get().intValue());
    }
}
