/*
 * Injection provider that returns the MessageDetailFragmentBinding held by a MaskPageHolder,
 * passed through Preconditions4.checkProvidesReturn; get() defers to the static provide on each
 * call.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;

public final class MessageBindingProvider implements Provider2 {
    private final MaskPageHolder component;

    public MessageBindingProvider(MaskPageHolder component) {
        this.component = component;
    }

    @Override
    public MessageDetailFragmentBinding get() {
        return provide(component);
    }

    public static MessageDetailFragmentBinding provide(MaskPageHolder component) {
        return Preconditions4.checkProvidesReturn(component.getBinding());
    }
}
