/*
 * Forms one node of a chain, where each node has an optional parent node and an optional local
 * ServiceHub. Every service request first asks the subclass's getTargetKeeper which hub should
 * serve it. If that hub does not yet have the service, the node tries to move a tick from the
 * local starter keeper into the target hub, and then forwards the request. The root hub is the
 * local hub of the topmost node, found by walking parent links. It is computed once on first use.
 * init() and destroy() act only on this node's local hub.
 */
package com.netease.android.extension.servicekeeper.master;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ApiRuntimeException;
import unnamed.WrappedException;
import unnamed.StarterProvider;
import unnamed.ServiceTickManager;
import unnamed.ServiceHub;
import unnamed.ExtendedException;
import unnamed.ServiceChainNode;
import unnamed.ServiceHandle;
import unnamed.ServiceProvider2;
import unnamed.LoadRequest;
import unnamed.StarterServiceKeeper;
import unnamed.ResultProvider;
import unnamed.ExtensionLogger;
import unnamed.LazyValue;
import unnamed.TickScheduler2;
import unnamed.Emitter;
import unnamed.ProxyServiceClient;
import unnamed.ServiceUniqueId;

public abstract class AbstractServiceKeeperMaster implements ServiceChainNode {
	/**
	 * 是否包含 parentSkm
	 * 如无则表明本实例为 Root 节点
	 */
	@Nullable
	protected ServiceChainNode parentKeeper;

	/**
	 * 本地的 ServiceKeeper
	 */
	@Nullable
	protected ServiceHub localKeeper;

	/**
	 * Walks up to the first node that has no parent or that is its own parent, and returns that
	 * node's local hub. For example, with A→B→null, starting from A the walk moves to B, finds no
	 * parent and returns B.getNext(). The result is held in the LazyValue after the first
	 * getRootKeeper() call.
	 */
	private LazyValue<ServiceHub> rootKeeper = new LazyValue<>(new ResultProvider<ServiceHub>() {
		@Override
		public ServiceHub call() {
			ServiceChainNode next = AbstractServiceKeeperMaster.this;
			while (true) {
				ServiceChainNode parent = next.getParent();
				if (parent == null || parent == next) {
					return next.getNext();
				}
				next = parent;
			}
		}
	});


	@Nullable
	private <Starter extends TickScheduler2> Starter findLocalStarter(@NonNull ServiceProvider2 starterService) {
		// Reads the field once into a local, so the whole method works with one hub even if
		// setNext runs meanwhile.
		ServiceHub localKeeper = this.localKeeper;
		if (localKeeper != null) {
			try {
				// lookupKeeper throws when the local hub has no starter keeper. That exception,
				// like any other thrown here, is logged and turns into a null result.
				StarterServiceKeeper starterServiceKeeper = (StarterServiceKeeper) localKeeper.lookupKeeper(ServiceUniqueId.STARTER_SERVICE_UNIQUE_ID);
				// The starter is matched by the provider's name, not by its unique id.
				StarterProvider startService = (StarterProvider) starterServiceKeeper.getByName(starterService.getName());
				if (startService != null) {
					return (Starter) startService.getStarter();
				}
			} catch (Exception e) {
				ExtensionLogger.errorWithThrowable("[getLocalStarterService]error: ", e);
			}
		}
		return null;
	}

	private boolean ensureKeeperRegistered(@NonNull ServiceHub serviceKeeper, @NonNull ServiceProvider2 starterService, boolean clear) {
		// Returns early without locking when the target already serves this provider, which is the
		// common path.
		if (serviceKeeper.findService(starterService) != null) {
			return false;
		}

		// With no local starter there is nothing to move, so the request goes on to the target hub
		// as it is.
		TickScheduler2 starter = findLocalStarter(starterService);
		if (starter == null) {    //没找到 LocalStarter 那也只能找大哥了
			return false;
		}

		if (ExtensionLogger.isEnabled()) {
			ExtensionLogger.warn("[" + getClass().getSimpleName() + "]getEnsureTargetSKC, service not found, then create with localStarter..." + starterService);
		}
		//以服务名为锁
		synchronized (("703f53e0117edca5dda40d675c0e291e_" + starterService.getName()).intern()) {
			// Checks again under the lock, because another thread may have registered the service
			// while this one waited.
			if (serviceKeeper.findService(starterService) == null) {    //双检锁
				// The starter stays stopped while its tick is removed and re-added, and it is
				// restarted only after register returns or throws WrappedException.
				starter.stop();

				ServiceHandle remoteTask = starter.getTick(starterService);
				starter.onTickRemoved(remoteTask);

				ServiceHandle task;
				try {
					starter.onTickAdded(remoteTask);
					task = remoteTask;
					serviceKeeper.register(task);
					// ensureTargetRegistered always passes true, so the starter is restarted once
					// register has returned or failed.
					if (clear) {
						starter.start();
					}
					return true;
				} catch (WrappedException e) {
					ExtensionLogger.errorWithThrowable("[" + getClass().getSimpleName() + "]getEnsureTargetSKC, register via localStarter error", e);
					if (clear) {
						starter.start();
					}
					// The boolean reports whether a registration happened, but every caller in
					// this class ignores it.
					return false;
				}
			}
			return false;
		}
	}

	//-------------------------------------------------------
	//-----------------Work for Start&Events-----------------
	//-------------------------------------------------------

	@Override
	public void init() {
		// Only this node's local hub is initialised; parent nodes are not touched.
		ServiceHub localKeeper = this.localKeeper;
		if (localKeeper != null) {
			localKeeper.init();
		}
	}

	@Nullable
	@Override
	public ServiceHandle findService(@NonNull ServiceProvider2 provider) {
		// Lets the target hub be filled from the local starter before it is queried. The same
		// three steps are repeated by getOrNull, accepts, isSupported, getOrThrow and validate.
		ServiceHub serviceKeeper = getTargetKeeper(provider);
		ensureTargetRegistered(serviceKeeper, provider);
		return serviceKeeper.findService(provider);
	}

	@Override
	public void destroy() {
		ServiceHub localKeeper = this.localKeeper;
		if (localKeeper != null) {
			localKeeper.destroy();
		}
	}


	//-------------------------------------------------------
	//------------Work for Proxy&Single&Observable-----------
	//-------------------------------------------------------

	@Nullable
	@Override
	public <T> T getOrNull(@NonNull ProxyServiceClient<T> request) {
		ServiceHub serviceKeeper = getTargetKeeper(request);
		ensureTargetRegistered(serviceKeeper, request);
		return serviceKeeper.getOrNull(request);
	}


	@Override
	public <Emit> boolean accepts(@NonNull LoadRequest<Emit> request, @NonNull Emitter<Emit> emittable) {
		ServiceHub requester = getTargetKeeper(request);
		ensureTargetRegistered(requester, request);
		return requester.accepts(request, emittable);
	}

	@Override
	public <Emit> boolean isSupported(@NonNull LoadRequest<Emit> request, @NonNull Emitter<Emit> emittable) {
		ServiceHub requester = getTargetKeeper(request);
		ensureTargetRegistered(requester, request);
		return requester.isSupported(request, emittable);
	}

	@NonNull
	@Override
	public <T> T getOrThrow(@NonNull ProxyServiceClient<T> request) throws ExtendedException {
		ServiceHub serviceKeeper = getTargetKeeper(request);
		ensureTargetRegistered(serviceKeeper, request);
		return serviceKeeper.getOrThrow(request);
	}

	@Override
	public <Emit> boolean validate(@NonNull LoadRequest<Emit> request, @NonNull Emitter<Emit> emittable) throws ExtendedException {
		ServiceHub requester = getTargetKeeper(request);
		ensureTargetRegistered(requester, request);
		return requester.validate(request, emittable);
	}

	private boolean ensureTargetRegistered(@NonNull ServiceHub keeper, @NonNull ServiceProvider2 starterService) {
		return ensureKeeperRegistered(keeper, starterService, true);
	}


	@Override
	public <ServiceTick extends ServiceHandle> ServiceTick register(@NonNull ServiceTick task) throws WrappedException {
		// Register and getService skip the local-starter step and go straight to the target hub.
		return getTargetKeeper(task.getUniqueId()).register(task);
	}

	@Override
	public ServiceHandle getService(@NonNull ServiceProvider2 provider) {
		return getTargetKeeper(provider).getService(provider);
	}

	@Override
	public <ServiceTick extends ServiceHandle> ServiceTick attach(@NonNull ServiceTick task) {
		// Returns the service already known for the task's id; nothing is registered.
		return (ServiceTick) getService(task.getUniqueId());
	}


	//-------------------------------------------------------
	//--------------------Other Methods--------------------
	//-------------------------------------------------------

	@Nullable
	@Override
	public ServiceChainNode getParent() {
		return parentKeeper;
	}

	@Override
	public void setParent(@Nullable ServiceChainNode parentDataScope) {
		this.parentKeeper = parentDataScope;
	}

	@Override
	public void setNext(@Nullable ServiceHub volunteer) {
		this.localKeeper = volunteer;
	}

	@Nullable
	@Override
	public ServiceHub getNext() {
		return localKeeper;
	}


	@NonNull
	@Override
	public <ServiceKeeper extends ServiceTickManager> ServiceKeeper lookupKeeper(@NonNull ServiceUniqueId uniqueId) {
		// Always throws, so callers that need a specific keeper must go through getNext() instead.
		throw new ApiRuntimeException("Not supported");
	}

	@NonNull
	public ServiceHub getRootKeeper() {
		return rootKeeper.get();
	}
}
