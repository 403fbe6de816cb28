/*
 * Builds an InputStrategy by pulling a fragment, its binding, a page index and a mask parameter
 * from four injected providers and handing them to the module's createInput. get() asks every
 * provider for a value on each call. provideMessageInput does the same work for callers that
 * already hold the values, and passes the result through Preconditions4.checkProvidesReturn before
 * returning it.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.mask.MaskPageParam;
import com.netease.bae.message.impl.input.InputStrategy;

public final class MessageInputFactory2 implements ValueProvider8<InputStrategy> {
    private final MessageInputFactory module;

    private final ValueProvider8<MessageDetailFragment> fragmentProvider;

    private final ValueProvider8<MessageDetailFragmentBinding> bindingProvider;

    private final ValueProvider8<Integer> pageIndexProvider;

    private final ValueProvider8<MaskPageParam> maskParamProvider;

    public MessageInputFactory2(
        MessageInputFactory module,
        ValueProvider8<MessageDetailFragment> fragmentProvider,
        ValueProvider8<MessageDetailFragmentBinding> bindingProvider,
        ValueProvider8<Integer> pageIndexProvider,
        ValueProvider8<MaskPageParam> maskParamProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
        this.pageIndexProvider = pageIndexProvider;
        this.maskParamProvider = maskParamProvider;
    }

    @Override
    public InputStrategy get() {
        // The providers are queried in parameter order: fragment, binding, page index, mask
        // parameter. The Integer from pageIndexProvider is unboxed to int, so a null index throws
        // NullPointerException here.
        return provideMessageInput(module, fragmentProvider.get(), bindingProvider.get(), pageIndexProvider.get(), maskParamProvider.get());
    }

    public static InputStrategy provideMessageInput(MessageInputFactory instance, MessageDetailFragment fragment, MessageDetailFragmentBinding binding, int pageIndex, MaskPageParam maskPageParam) {
        return Preconditions4.checkProvidesReturn(instance.createInput(fragment, binding, pageIndex, maskPageParam));
    }
}
