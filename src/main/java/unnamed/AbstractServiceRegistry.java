/*
 * Keeps a registry of service handles in a concurrent map, keyed by the id each handle reports
 * from getUniqueId(). register inserts a handle and starts it, and it fails on a duplicate id.
 * unregister and removeService take a handle out and stop it, while destroy empties the map
 * without stopping anything. getService, findService and getOrThrow all go through the overridable
 * lookupService, while getByName scans the entries by each key's name. setListener only stores the
 * hub for subclasses.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractServiceRegistry<ServiceUniqueId extends ServiceProvider2, ServiceTick extends ServiceHandle> implements ServiceTickManager<ServiceUniqueId, ServiceTick> {
    protected ServiceHub context;
    /**
     * Keys are the handles' own ids. ConcurrentHashMap rejects null keys, so a handle whose
     * getUniqueId() returns null makes register throw before anything is stored.
     */
    protected ConcurrentHashMap<ServiceUniqueId, ServiceTick> services;

    public AbstractServiceRegistry() {
        this.services = new ConcurrentHashMap<>();
    }

    @Nullable
    protected final ServiceTick findService(ServiceUniqueId uniqueId) {
        ServiceUniqueId id = uniqueId;
        return this.lookupService(id);
    }

    @Override
    public void destroy() {
        // Handles cleared here are not stopped, unlike in unregister.
        this.services.clear();
    }

    @Override
    public void setListener(@NonNull ServiceHub context) {
        this.context = context;
    }

    @Override
    public void init() {
    }

    @NonNull
    protected final ServiceTick getOrThrow(ServiceUniqueId uniqueId, String action) throws ExtendedException {
        ServiceUniqueId id = uniqueId;
        ServiceTick serviceTick = this.lookupService(id);
        if (serviceTick == null) {
            throw new ExtendedException("[" + this.getClass().getSimpleName() + "]" + action + " error: can not found serviceTick uniqueId " + uniqueId + "!");
        }
        return serviceTick;
    }

    @Nullable
    protected ServiceTick lookupService(ServiceUniqueId uniqueId) {
        return this.services.get(uniqueId);
    }

    @Override
    public ServiceTick register(@NonNull ServiceTick serviceTick) throws WrappedException {
        ServiceTick tick = serviceTick;
        ServiceProvider2 id = tick.getUniqueId();
        // putIfAbsent checks and inserts in one step, so two registrations of the same id cannot
        // both succeed. On a duplicate the existing handle stays and the new one is never started.
        if (((ConcurrentHashMap) this.services).putIfAbsent(id, tick) != null) {
            throw new WrappedException("[" + this.getClass().getSimpleName() + "]Error: Duplicate services uniqueId named " + id + " to register !");
        }
        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + this.getClass().getSimpleName() + "]---> register, service uniqueId: " + id + ", service: " + tick.getClass().getSimpleName());
        }
        // start() runs after insertion, so another thread can already look the handle up before it
        // has started.
        tick.start();
        return tick;
    }

    @Override
    public ServiceTick removeService(@NonNull ServiceTick service) {
        return this.unregister((ServiceUniqueId) service.getUniqueId());
    }

    @Override
    @Nullable
    public ServiceTick getService(@NonNull ServiceUniqueId uniqueId) {
        return this.findService(uniqueId);
    }

    @Override
    public ServiceTick unregister(@NonNull ServiceUniqueId uniqueId) {
        // remove returns null for an unknown id, so stop() and logging run only for a handle that
        // was present.
        ServiceTick service = this.services.remove(uniqueId);
        if (service != null) {
            service.stop();
            if (ExtensionLogger.isEnabled()) {
                ExtensionLogger.info("[ServiceKeeper]---> unregister, service uniqueId: " + uniqueId + ", service: " + service.getClass().getSimpleName());
            }
        }
        return service;
    }

    @Nullable
    public ServiceTick getByName(@NonNull String name) {
        return this.findByName(name);
    }

    @Nullable
    protected ServiceTick findByName(@NonNull String name) {
        // Scans the map in its unspecified order. If two keys share a name, which handle comes
        // back is not fixed, and no match gives null.
        for (Map.Entry<ServiceUniqueId, ServiceTick> it : this.services.entrySet()) {
            if (ObjectHelper.equal(it.getKey().getName(), name)) {
                return it.getValue();
            }
        }
        return null;
    }
}
