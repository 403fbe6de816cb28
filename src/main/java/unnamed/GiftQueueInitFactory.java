/*
 * Supplies a GiftFlyCanvasController by asking a FlyCanvasHolderFactory to build one from a
 * fragment, its binding and an index. On every call, get pulls a fresh value from each of the
 * three providers and hands them to the static create. create passes the built controller through
 * Preconditions4.checkProvidesReturn before returning it.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.holder.FlyCanvasHolderFactory;
import com.netease.bae.message.impl.gift.queue.init.GiftFlyCanvasController;

public final class GiftQueueInitFactory implements Provider2<GiftFlyCanvasController> {
    private final FlyCanvasHolderFactory holder;

    private final Provider2<MessageDetailFragment> fragmentProvider;

    private final Provider2<MessageDetailFragmentBinding> bindingProvider;

    private final Provider2<Integer> indexProvider;

    public GiftQueueInitFactory(FlyCanvasHolderFactory holder,
                         Provider2<MessageDetailFragment> fragmentProvider,
                         Provider2<MessageDetailFragmentBinding> bindingProvider,
                         Provider2<Integer> indexProvider) {
        this.holder = holder;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
        this.indexProvider = indexProvider;
    }

    public static GiftFlyCanvasController create(FlyCanvasHolderFactory instance,
            MessageDetailFragment fragment, MessageDetailFragmentBinding binding, int index) {
        return Preconditions4.checkProvidesReturn(instance.createFlyCanvasHolder(fragment, binding, index));
    }

    @Override
    public GiftFlyCanvasController get() {
        // The Integer from indexProvider is unboxed to int, so that provider must not return null.
        return create(holder, fragmentProvider.get(), bindingProvider.get(), indexProvider.get());
    }
}
