/*
 * Routes each keeper request to a ServiceTickManager that it looks up by the ServiceUniqueId from
 * the request's getServiceCreator(). init() clears the table and registers five factories. A
 * keeper is built only on its first lookup, gets this controller as its listener and is
 * initialised before it is returned. The two IPC keepers share one IPC client that is built
 * lazily. Lookups come in two kinds: the find* methods return null for an unknown id, while
 * lookupKeeper and the methods that rely on it throw WrappedException2. destroy() tears down only
 * the keepers and the IPC client that were actually created.
 */
package com.netease.android.extension.servicekeeper.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ItemDataSource;
import unnamed.ValueProvider3;
import unnamed.StringUtils2;
import unnamed.WrappedException;
import unnamed.ControllerListener;
import unnamed.ContentLoader;
import unnamed.ServiceTickManager;
import unnamed.WrappedException2;
import unnamed.EmitFilter;
import unnamed.ServiceHub;
import unnamed.ExtendedException;
import unnamed.ServiceHandle;
import unnamed.ServiceProvider2;
import unnamed.ObservableServiceKeeper;
import unnamed.DefaultRepository;
import unnamed.LoadRequest;
import unnamed.StarterServiceKeeper;
import unnamed.ResultProvider;
import unnamed.ExtensionLogger;
import unnamed.ServiceIpcChannel;
import unnamed.ServiceHandler;
import unnamed.LazyValue;
import unnamed.Emitter;
import unnamed.ServiceProxyManager;
import unnamed.CollectionUtils2;
import unnamed.ProxyServiceClient;
import unnamed.ServiceUniqueId;

/**
 * Routes every request to the ServiceTickManager registered under the request's ServiceUniqueId.
 * The table is empty until init() fills it, so lookups before init() find nothing.
 */
public class ServiceKeeperController implements ServiceHub, ControllerListener {

	/**
	 * Always holds the application context taken in the private constructor, not the context the
	 * caller passed in.
	 */
	@NonNull
	private Context appContext;
	/**
	 * Combines the package name, a suffix and the current process id, and is passed to the IPC
	 * client binder when that client is first built.
	 */
	@NonNull
	private SKCSerial serial;

	/**
	 * Built and connected only on first get, and shared by the two IPC keepers registered in
	 * init(). The listener is added before init() so connection callbacks already reach this
	 * controller.
	 */
	private final LazyValue<ServiceIpcChannel> ipcClientHolder = new LazyValue<>(
			new ResultProvider<ServiceIpcChannel>() {
				@Override
				public ServiceIpcChannel call() {
					com.netease.android.extension.servicekeeper.service.ipc.client.IPCClientBinder impl = new com.netease.android.extension.servicekeeper.service.ipc.client.IPCClientBinder(
							ServiceKeeperController.this.appContext,
							ServiceKeeperController.this.serial
					);
					impl.addListener(ServiceKeeperController.this);
					impl.init();
					return impl;
				}
			});

	/**
	 * Emptied by destroy() and by init(). init() refills it with the built-in keepers.
	 */
	private ConcurrentHashMap<ServiceUniqueId, LazyValue<ServiceTickManager>> serviceKeepers = new ConcurrentHashMap<>();

	public ServiceKeeperController(@NonNull Context appContext) {
		// A random UUID suffix gives every controller created this way its own serial, even within
		// one process.
		this(appContext, StringUtils2.randomUuid());
	}


	public ServiceKeeperController(@NonNull Context appContext, @NonNull String suffix) {
		// The pid comes from android.os.Process.myPid(), so two processes of the same package that
		// use the same suffix still get different serials.
		this(appContext,
				new SKCSerial(appContext.getPackageName(), suffix, android.os.Process.myPid()));
	}

	private ServiceKeeperController(@NonNull Context appContext, @NonNull SKCSerial serial) {
		this.appContext = appContext.getApplicationContext();
		this.serial = serial;
	}

	@NonNull
	public <T extends ServiceTickManager> T getServiceKeeperFor(@NonNull ServiceProvider2<T> provider) {
		// Resolves the keeper id from the provider's service creator and goes through
		// lookupKeeper, so an id with no registered keeper throws WrappedException2 instead of
		// yielding null.
		return lookupKeeper(provider.getServiceCreator());
	}

	@NonNull
	public <Master extends ServiceTickManager> Master requireServiceKeeperFor(@NonNull ServiceProvider2<Master> startService) {
		// Takes the same path as getServiceKeeperFor. getOrThrow and validate go through this
		// method, so a missing keeper surfaces to their callers as WrappedException2.
		return lookupKeeper(startService.getServiceCreator());
	}

	/**
	 * 查找 {@link ServiceProvider2} 对应的 ServiceKeeper
	 */
	@Nullable
	public <T extends ServiceTickManager> T findServiceKeeperFor(@NonNull ServiceProvider2<T> starter) {
		// The null-returning counterpart, which findService, getOrNull, accepts and isSupported
		// use so they can answer null or false for an unregistered id.
		return findServiceKeeper(starter.getServiceCreator());
	}

	/**
	 * 根据 uniqueId 查找 ServiceKeeper
	 *
	 * @return null if not found
	 */
	@SuppressWarnings("unchecked")
	@Nullable
	public <T extends ServiceTickManager> T findServiceKeeper(@NonNull ServiceUniqueId uniqueId) {
		// Finds nothing before init() has run and after destroy(), because both of those empty the
		// table.
		LazyValue<ServiceTickManager> value = serviceKeepers.get(uniqueId);
		if (value == null) {
			return null;
		}
		// The first get() runs the factory wrapper from registerServiceKeeper, so the first caller
		// for an id also pays for building and initialising that keeper. The cast to T is
		// unchecked, so a wrong expected type fails at the caller's assignment.
		return (T) value.get();
	}


	/**
	 * 根据 uniqueId 查找 ServiceKeeper
	 *
	 * @return not null
	 * @throws WrappedException2 if not found
	 */
	@SuppressWarnings("unchecked")
	@NonNull
	@Override
	public <T extends ServiceTickManager> T lookupKeeper(@NonNull ServiceUniqueId uniqueId) {
		// Throws rather than returning null, for example before init() has run or after destroy().
		LazyValue<ServiceTickManager> value = serviceKeepers.get(uniqueId);
		if (value == null) {
			throw new WrappedException2("[ServiceKeeperController]getServiceKeeper, ServiceKeeper not found with UniqueId type " + uniqueId);
		}
		return (T) value.get();
	}


	//------------------------------------------------------------

	/**
	 * 注册一个 {@link ServiceTickManager}
	 *
	 * @param uniqueId       {@link ServiceUniqueId}
	 * @param factory ServiceTickManager 工厂方法
	 */
	protected void registerServiceKeeper(@NonNull final ServiceUniqueId uniqueId, @NonNull final ResultProvider<ServiceTickManager> factory) {
		// A second registration under the same id replaces the earlier entry. Only the factory is
		// stored here; nothing is constructed until the first lookup.
		serviceKeepers.put(uniqueId, new LazyValue<>(
				new ResultProvider<ServiceTickManager>() {
					@Override
					public ServiceTickManager call() {
						@SuppressWarnings("unchecked")
						ServiceTickManager impl = (ServiceTickManager) factory.call();
						// A keeper is handed out only after this controller is its listener and
						// init() has run on it.
						impl.setListener(ServiceKeeperController.this);
						impl.init();
						return impl;
					}
				}));
	}

	@Override
	public void onStarted() {

	}

	@Override
	public void init() {
		//重置注册的 ServiceKeeper
		serviceKeepers.clear();

		// Each factory below runs at most once per init(), when its id is first looked up.
		registerServiceKeeper(
				ServiceUniqueId.STARTER_SERVICE_UNIQUE_ID,
				new ResultProvider<ServiceTickManager>() {
					@Override
					public ServiceTickManager call() {
						return new StarterServiceKeeper();
					}
				}
		);

		registerServiceKeeper(
				ServiceUniqueId.PROXY_SERVICE_UNIQUE_ID,
				new ResultProvider<ServiceTickManager>() {
					@Override
					public ServiceTickManager call() {
						return new ServiceProxyManager();
					}
				}
		);

		registerServiceKeeper(
				ServiceUniqueId.OBSERVABLE_SERVICE_UNIQUE_ID,
				new ResultProvider<ServiceTickManager>() {
					@Override
					public ServiceTickManager call() {
						return new ObservableServiceKeeper();
					}
				}
		);


		// The first lookup of either IPC id builds the shared IPC client through ipcClientHolder.
		// The keeper for the other IPC id then receives that same client instance.
		registerServiceKeeper(
				ServiceUniqueId.IPC_OBSERVABLE_SERVICE_UNIQUE_ID,
				new ResultProvider<ServiceTickManager>() {
					@Override
					public ServiceTickManager call() {
						return new ServiceHandler(
								ipcClientHolder.get());
					}
				}
		);

		registerServiceKeeper(
				ServiceUniqueId.IPC_LOCK_UNIQUE_ID,
				new ResultProvider<ServiceTickManager>() {
					@Override
					public ServiceTickManager call() {
						return new DefaultRepository(
								ipcClientHolder.get());
					}
				}
		);
	}

	@Override
	public void onStopped() {

	}

	@Nullable
	@Override
	public ServiceHandle findService(@NonNull ServiceProvider2 provider) {
		// Returns null both when no keeper exists for the provider's id and when that keeper has
		// no such service.
		ServiceTickManager impl = findServiceKeeperFor(provider);
		return impl == null ? null : impl.getService(provider);
	}

	@Override
	public void destroy() {
		// The isNull() check means destroy() never builds a keeper just to tear it down. Each
		// destroy call is wrapped separately, so one keeper's failure is logged and the rest are
		// still destroyed.
		if (!CollectionUtils2.isMapEmpty(serviceKeepers)) {
			for (Map.Entry<ServiceUniqueId, LazyValue<ServiceTickManager>> entry : serviceKeepers.entrySet()) {
				LazyValue<ServiceTickManager> lazy = entry.getValue();
				try {
					if (!lazy.isNull()) {
						lazy.get().destroy();
					}
				} catch (Throwable e) {
					ExtensionLogger.errorWithThrowable("[ServiceKeeperController]cleanAll, error service unique id type[" + entry.getKey() + "]: ", e);
				}
			}
			serviceKeepers.clear();
		}

		// Torn down after the keepers that hold it. Clearing it lets a later get() build a fresh
		// client.
		if (!ipcClientHolder.isNull()) {
			ipcClientHolder.get().destroy();
			ipcClientHolder.clear();
		}

	}


	//-----------------所以对外的 API 表现都和 ServiceKeeper 一致--------------------

	@Override
	@Nullable
	public <T> T getOrNull(@NonNull ProxyServiceClient<T> request) {
		// A missing keeper yields null, which passes the cast, so the method returns null without
		// throwing.
		ValueProvider3 serviceTickManager = (ItemDataSource) findServiceKeeperFor(request);
		return serviceTickManager == null ? null : serviceTickManager.getOrNull(request);
	}

	@Override
	public <Emit> boolean accepts(@NonNull LoadRequest<Emit> request,
								  @NonNull Emitter<Emit> emittable) {
		// Returns false when no keeper is registered for the request's id, as does isSupported
		// below.
		EmitFilter requester = (ContentLoader) findServiceKeeperFor(request);
		return requester != null && requester.accepts(request, emittable);
	}

	@Override
	public <Emit> boolean isSupported(@NonNull LoadRequest<Emit> request,
									  @NonNull Emitter<Emit> emittable) {
		EmitFilter emitFilter = (ContentLoader) findServiceKeeperFor(request);
		return emitFilter != null && emitFilter.isSupported(request, emittable);
	}


	@NonNull
	@Override
	public <T> T getOrThrow(@NonNull ProxyServiceClient<T> request) throws ExtendedException {
		// Unlike getOrNull, a missing keeper throws WrappedException2 here.
		return requireServiceKeeperFor(request).getOrThrow(request);
	}

	@Override
	public <Emit> boolean validate(@NonNull LoadRequest<Emit> request,
								   @NonNull Emitter<Emit> emittable) throws ExtendedException {
		return requireServiceKeeperFor(request).validate(request, emittable);
	}



	/*------------------------- For ControllerListener  ---------------------*/

	@Override
	public void onIPCAttached() {
		//Do nothing.
	}

	@Override
	public void onIPCDetached() {
		//Do nothing.
	}

	@Override
	public <ServiceTick extends ServiceHandle> ServiceTick register(@NonNull ServiceTick task) throws WrappedException {
		// Routes by the task's own unique id rather than by a provider.
		return (ServiceTick) getServiceKeeperFor(task.getUniqueId()).register(task);
	}

	@Override
	public ServiceHandle getService(@NonNull ServiceProvider2 provider) {
		return getServiceKeeperFor(provider).getService(provider);
	}

	@Override
	public <ServiceTick extends ServiceHandle> ServiceTick attach(@NonNull ServiceTick task) {
		// Registers nothing: it returns whatever service the keeper already holds for the task's
		// id.
		return (ServiceTick) getServiceKeeperFor(task.getUniqueId()).getService(task.getUniqueId());
	}
}
