/*
 * Supplies the TeamMessageDetailBinding held by the TeamMessageDetailHolder given at construction.
 * On each call, get and the static method both pass instance.getBinding() through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import com.netease.bae.message.databinding.TeamMessageDetailBinding;

public final class MessageBindingFactory implements Provider2 {
    private final TeamMessageDetailHolder module;

    public MessageBindingFactory(TeamMessageDetailHolder module) {
        this.module = module;
    }

    public static TeamMessageDetailBinding provideMessageBinding(TeamMessageDetailHolder instance) {
        return Preconditions4.checkProvidesReturn(instance.getBinding());
    }

    @Override
    public TeamMessageDetailBinding get() {
        return provideMessageBinding(this.module);
    }
}
