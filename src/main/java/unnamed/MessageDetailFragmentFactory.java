/*
 * Provider that yields the MessageDetailFragment held as the module's host, passed through
 * Preconditions4.checkProvidesReturn; get and the static method give the same result.
 */
package unnamed;

import com.netease.bae.message.impl.detail.MessageDetailFragment;

public final class MessageDetailFragmentFactory implements Provider2<MessageDetailFragment> {
    private final MaskPageHolder module;

    public MessageDetailFragmentFactory(MaskPageHolder module) {
        this.module = module;
    }

    @Override
    public MessageDetailFragment get() {
        return provideMessageDetailFragment(module);
    }

    public static MessageDetailFragment provideMessageDetailFragment(MaskPageHolder instance) {
        return Preconditions4.checkProvidesReturn(instance.getHost());
    }
}
