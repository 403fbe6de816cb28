/*
 * Builds a GiftDynamicQueueManager on request: get() pulls a MessageDetailFragment, its
 * MessageDetailFragmentBinding and an Integer from the three providers and hands them, with the
 * stored DynamicAnimFactory, to the static provideDynamicQueueAdapter, which calls
 * createAnimQueue. The providers are queried on every get(), so each call builds from their
 * current values.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.gift.queue.dynamic.GiftDynamicQueueManager;

public final class MessageDetailViewModelFactory implements Provider2<GiftDynamicQueueManager> {
    private final DynamicAnimFactory module;

    private final Provider2<MessageDetailFragment> modelProvider;

    private final Provider2<MessageDetailFragmentBinding> imProvider;

    private final Provider2<Integer> msgRepoProvider;

    public MessageDetailViewModelFactory(DynamicAnimFactory module,
                                          Provider2<MessageDetailFragment> modelProvider,
                                          Provider2<MessageDetailFragmentBinding> imProvider,
                                          Provider2<Integer> msgRepoProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
        this.imProvider = imProvider;
        this.msgRepoProvider = msgRepoProvider;
    }

    public static GiftDynamicQueueManager provideDynamicQueueAdapter(DynamicAnimFactory module,
                                                                     MessageDetailFragment pool, MessageDetailFragmentBinding im, int uuid) {
        // The created queue passes through Preconditions4.checkProvidesReturn before it is
        // returned.
        return Preconditions4.checkProvidesReturn(module.createAnimQueue(pool, im, uuid));
    }

    @Override
    public GiftDynamicQueueManager get() {
        // The Integer from msgRepoProvider is unboxed to int here, so a null from it throws
        // NullPointerException.
        return provideDynamicQueueAdapter(module,
                modelProvider.get(), imProvider.get(), msgRepoProvider.get());
    }
}
