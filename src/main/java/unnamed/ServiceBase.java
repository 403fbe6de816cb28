/*
 * Service registry bound to one shared IPC channel. register wires the wrapper returned by the
 * superclass to the channel. init adds this instance as a service keeper after the superclass
 * init, and destroy removes it after the superclass teardown.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class ServiceBase<
        ServiceUniqueId extends ServiceKeeperSource, ServiceTick extends ServiceCallbackRegistry
        > extends AbstractServiceRegistry<ServiceUniqueId, ServiceTick> implements ServiceListener<ServiceUniqueId, ServiceTick> {

    @NonNull
    protected ServiceIpcChannel channel;

    public ServiceBase(@NonNull ServiceIpcChannel channel) {
        this.channel = channel;
    }

    @Override
    public ServiceTick register(@NonNull ServiceTick rw) throws WrappedException {
        // The wrapper returned by super.register, not the argument, is the one wired to the
        // channel and returned; a thrown WrappedException skips the wiring.
        ServiceTick w = super.register(rw);
        w.registerCallback(this.channel);
        return w;
    }

    @Override
    public void init() {
        // The superclass inits first, then this instance joins the channel's service keepers.
        super.init();
        this.channel.addServiceKeeper(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removal follows the superclass teardown, mirroring init, where joining follows the
        // superclass setup.
        this.channel.removeServiceKeeper(this);
    }

}
