/*
 * Base lifecycle for an SDK built from ConfigListener modules. start initialises the service node,
 * rebuilds the module list with the config holder first, gives every module the node and passes
 * the config through an interceptor chain from index 0. It then notifies modules and start
 * callbacks. shutdown runs the reverse: stop hook, modules notified from last to first, a chain
 * from the last index, then the list is cleared and the node destroyed. One ReentrantLock
 * serialises both, the started flag rejects repeats, and a failed start shuts down and throws
 * SafeException.
 */
package com.netease.android.extension.modular.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.netease.android.extension.servicekeeper.master.scopepreferred.ScopePreferredServiceKeeperMaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.Checks;
import unnamed.CollectionUtils2;
import unnamed.ConfigListener;
import unnamed.ConfigProvider3;
import unnamed.ExtensionLogger;
import unnamed.FailureCallback;
import unnamed.LazyValue;
import unnamed.RealInterceptorChain;
import unnamed.RealInterceptorChain2;
import unnamed.Request2;
import unnamed.RequestStateListener;
import unnamed.ResultProvider;
import unnamed.SafeException;
import unnamed.ServiceChainNode;
import unnamed.ServiceHub;
import unnamed.TaskCallback2;

public abstract class BaseModularSdk<Config> {

    /**
     * Static, so shared by every instance; each constructor overwrites it with its own application
     * context.
     */
    public static Context appContext;

    protected Context context;

    @NonNull
    protected Config config;

    protected boolean started;
    /**
     * Created on every start and always held at modules index 0; getConfig reads through it.
     */
    private ConfigProvider3<Config> configHolder;
    /**
     * These callback sets are skipped when null or empty.
     */
    private Set<TaskCallback2> startCallbacks;
    private Set<FailureCallback> errorCallbacks;
    private Set<RequestStateListener> shutdownCallbacks;
    /**
     * Keeps start and shutdown from changing started and modules on two threads at once.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Builds a ScopePreferredServiceKeeperMaster on the first get unless a node was set first.
     */
    private LazyValue<ServiceChainNode> serviceKeeper = new LazyValue<>(new ResultProvider<ServiceChainNode>() {
        @Override
        public ServiceChainNode call() {
            return new ScopePreferredServiceKeeperMaster();
        }
    });

    @NonNull
    protected final List<ConfigListener<Config>> modules = new ArrayList<>();

    /**
     * Stores topNode directly, so the lazy default node is never created; the parent is linked
     * first.
     */
    public BaseModularSdk(@NonNull Context context, @NonNull Config config, @Nullable ServiceChainNode parent, @NonNull ServiceChainNode topNode) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(config);
        Checks.checkNotNull(topNode);

        this.context = context.getApplicationContext();
        if (this.context != appContext) {
            appContext = this.context;
        }
        this.config = config;

        if (parent != null) {
            topNode.setParent(parent);
        }
        serviceKeeper.set(topNode);
    }

    /**
     * Forces creation of the default node, links the parent and sets serviceHub, which may be
     * null, as its next node.
     */
    public BaseModularSdk(@NonNull Context context, @NonNull Config config, @Nullable ServiceChainNode parent, @Nullable ServiceHub serviceHub) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(config);

        this.context = context.getApplicationContext();
        if (this.context != appContext) {
            appContext = this.context;
        }
        this.config = config;

        ServiceChainNode node = serviceKeeper.get();
        if (parent != null) {
            node.setParent(parent);
        }
        node.setNext(serviceHub);
    }

    /**
     * The node is initialised before onSDKLaunch, so the subclass hook can already use it.
     */
    private void launchInternal(Request2 launchMode) {
        if (!serviceKeeper.isNull()) {
            serviceKeeper.get().init();
        }
        onSDKLaunch(launchMode);
    }

    private void shutdownInternal(Request2 launchMode) {
        // Order: subclass hook, then shutdown listeners, then the node is destroyed last so
        // listeners can still reach it.
        onSDKShutdown(launchMode);
        if (!CollectionUtils2.isCollectionEmpty(shutdownCallbacks)) {
            for (RequestStateListener listener : shutdownCallbacks) {
                listener.onStateChanged(launchMode);
            }
        }
        if (!serviceKeeper.isNull()) {
            serviceKeeper.get().destroy();
        }
    }

    private void startInternal(Request2 launchMode) {
        onSDKStart(launchMode);
        if (!CollectionUtils2.isCollectionEmpty(startCallbacks)) {
            for (TaskCallback2 callback : startCallbacks) {
                callback.onResult(launchMode);
            }
        }
    }

    private void notifyStartFailed(final Request2 launchMode, final String errorMsg, final Exception exception) {
        // The subclass hook runs first, then every error callback gets the same mode, message and
        // exception.
        onSDKStartFailed(launchMode, errorMsg, exception);
        if (!CollectionUtils2.isCollectionEmpty(errorCallbacks)) {
            for (FailureCallback callback : errorCallbacks) {
                callback.onError(launchMode, errorMsg, exception);
            }
        }
    }

    private void doShutdown() {
        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + getClass().getSimpleName() + "]shutDown...");
        }
        // A repeated shutdown only logs an error and changes nothing.
        if (!started) {
            ExtensionLogger.error("[" + getClass().getSimpleName() + "]SDK is not running.");
            return;
        }
        final Request2 launchMode = Request2.COLD;
        // Cleared before modules are notified, so isStarted already returns false during teardown.
        started = false;

        notifyStop(launchMode);

        if (!modules.isEmpty()) {
            Config newConfig = getConfig();

            // Walks modules from last to first; each module's error is logged and swallowed so the
            // rest still run.
            for (int index = modules.size() - 1; index >= 0; index--) {
                ConfigListener<Config> module = modules.get(index);
                try {
                    module.onConfigCreated(launchMode, newConfig);
                } catch (Throwable t) {
                    ExtensionLogger.errorWithThrowable("[" + getClass().getSimpleName()
                            + "]shutDown, module.onSDKStop[" + module.getClass().getSimpleName() + "] error: ", t);
                }
            }

            // The chain starts at the last index and uses the holder's current config, not the
            // constructor's.
            ConfigListener.ConfigSource chain = new RealInterceptorChain<>(modules, modules.size() - 1, newConfig);
            try {
                chain.applyConfig(launchMode, newConfig);
            } catch (Exception e) {
                ExtensionLogger.errorWithThrowable("[" + getClass().getSimpleName()
                        + "]shutdown failed, error: ", e);
            }

            for (int index = modules.size() - 1; index >= 0; index--) {
                ConfigListener<Config> module = modules.get(index);
                try {
                    module.onConfigApplied(launchMode, newConfig);
                } catch (Throwable t) {
                    ExtensionLogger.errorWithThrowable("[" + getClass().getSimpleName()
                            + "]shutDown, module.onSDKShutdown[" + module.getClass().getSimpleName() + "] error: ", t);
                }
            }
        }
        // Cleared even after a failed chain, so the next start always rebuilds the list.
        modules.clear();
        shutdownInternal(launchMode);
    }

    private void notifyStop(final Request2 launchMode) {
        onSDKStop(launchMode);
    }

    private void doStart() {
        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + getClass().getSimpleName() + "]start...");
        }
        // A second start only logs an error and returns.
        if (started) {
            ExtensionLogger.error("[" + getClass().getSimpleName() + "]SDK is already started.");
            return;
        }
        final Request2 launchMode = Request2.COLD;
        // Set before any step, so the failure path's doShutdown sees a running SDK and tears it
        // down.
        started = true;

        launchInternal(launchMode);

        if (!modules.isEmpty()) {
            modules.clear();
        }

        // The holder goes in first, so the chain from index 0 reaches it before any subclass
        // module.
        modules.add(configHolder = createConfigHolder());

        setupModules(modules);

        for (ConfigListener<Config> module : modules) {
            // Each module receives the service node, or null when none is held.
            module.onError(serviceKeeper.isNull() ? null : serviceKeeper.get());
        }
        // The constructor's config enters the chain; afterwards modules get whatever the holder
        // returns from getConfig.
        ConfigListener.ConfigSource chain = new RealInterceptorChain2<>(modules, 0, config);
        try {
            chain.applyConfig(launchMode, config);
            Config newConfig = getConfig();
            for (ConfigListener<Config> module : modules) {
                module.onConfigRemoved(launchMode, newConfig);
            }
            startInternal(launchMode);
        } catch (Exception e) {
            ExtensionLogger.errorWithThrowable("[" + getClass().getSimpleName()
                    + "]start failed, error: ", e);
            notifyStartFailed(launchMode, e.getMessage(), e);
            doShutdown();
            throw new SafeException("[" + getClass().getSimpleName()
                    + "]Start failed", e);
        }
    }

    @NonNull
    protected abstract ConfigProvider3<Config> createConfigHolder();

    @VisibleForTesting
    public abstract void setupModules(@NonNull List<ConfigListener<Config>> handlers);

    public void onSDKLaunch(Request2 launchMode) {
        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + getClass().getSimpleName() + "]onSDKLaunch, launchMode: " + launchMode);
        }
    }

    public void onSDKShutdown(Request2 launchMode) {
        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + getClass().getSimpleName() + "]onSDKShutdown, launchMode: " + launchMode);
        }
    }

    public void onSDKStart(Request2 launchMode) {
        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + getClass().getSimpleName() + "]onSDKStart, launchMode: " + launchMode);
        }
    }

    /**
     * Empty by default; the failure callbacks still run after it.
     */
    protected void onSDKStartFailed(Request2 launchMode, String errorMsg, Exception e) {

    }

    public void onSDKStop(Request2 launchMode) {
        if (ExtensionLogger.isEnabled()) {
            ExtensionLogger.info("[" + getClass().getSimpleName() + "]onSDKStop, launchMode: " + launchMode);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Null until the first start has created the holder.
     */
    public Config getConfig() {
        return configHolder == null ? null : configHolder.getConfig();
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The lock is released in finally even when doShutdown throws.
     */
    public final void shutdown() {
        lock.lock();
        try {
            if (ExtensionLogger.isEnabled()) {
                ExtensionLogger.info("[papapapa]: shutdown > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            doShutdown();
        } finally {
            if (ExtensionLogger.isEnabled()) {
                ExtensionLogger.info("[papapapa]: shutdown end > " + Thread.currentThread().getName());
            }
            lock.unlock();
        }
    }

    /**
     * A SafeException from a failed start propagates to the caller after the lock is released.
     */
    public final void start() {
        lock.lock();
        try {
            if (ExtensionLogger.isEnabled()) {
                ExtensionLogger.info("[papapapa]: start > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            doStart();
        } finally {
            if (ExtensionLogger.isEnabled()) {
                ExtensionLogger.info("[papapapa]: start end > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            lock.unlock();
        }
    }

}
