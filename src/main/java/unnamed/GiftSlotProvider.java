/*
 * Supplies the room's gift slot queue to the injection graph. get pulls the host fragment and the
 * room's info layout binding from two providers and passes them to provideSlot. provideSlot has
 * GiftSlotModule build a RoomGiftSlotQueue whose slot views go into the binding's slots container,
 * and returns it through Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.gift.slot.RoomGiftSlotQueue;

/**
 * Each get reads the fragment and binding from their providers again and asks the module for a new
 * slot queue.
 */
public final class GiftSlotProvider implements Provider2<RoomGiftSlotQueue> {
    private final GiftSlotModule module;

    private final Provider2<Fragment> fragmentProvider;

    private final Provider2<LiveInfoLayoutBinding> bindingProvider;

    public GiftSlotProvider(GiftSlotModule module, Provider2<Fragment> fragmentProvider,
                            Provider2<LiveInfoLayoutBinding> bindingProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }

    @Override
    public RoomGiftSlotQueue get() {
        // The fragment provider is asked before the binding provider, each once per call.
        return provideSlot(module, fragmentProvider.get(), bindingProvider.get());
    }

    /**
     * Reads no field of this class, so a caller that already holds the module, fragment and
     * binding can build a queue without any provider.
     */
    public static RoomGiftSlotQueue provideSlot(GiftSlotModule instance, Fragment fragment,
                                                LiveInfoLayoutBinding binding) {
        return Preconditions4.checkProvidesReturn(instance.create(fragment, binding));
    }
}
